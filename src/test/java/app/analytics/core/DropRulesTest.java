/*
 * Exercises EventCountDropRule, ErrorCountDropRule, OriginAttributeDropRule and
 * SessionPropertiesDropRule past their plain caps: empty names, retainable events, uncaught
 * exceptions, values already seen, and what happens after a(). standard and flush are helpers
 * built on the example test's event factory.
 */
package app.analytics.core;

import static app.analytics.core.AnalyticsExampleTest.custom;
import static app.analytics.core.AnalyticsExampleTest.event;
import static org.junit.Assert.assertEquals;

import com.flurry.sdk.gn;
import com.flurry.sdk.jo;
import com.flurry.sdk.y;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drop rules' branches beyond the caps the example shows. */
@RunWith(RobolectricTestRunner.class)
public class DropRulesTest {

    /**
     * A STANDARD_EVENT-kind event named standard, with id and retainable passed straight through.
     */
    static BaseEvent standard(int id, boolean retainable) {
        return event(jo.ANALYTICS_EVENT, new gn("standard", id, retainable, false, gn.a_2.STANDARD_EVENT));
    }

    static FlushState flush(EventCountDropRule rule) {
        // Sends a flush frame and returns the FlushState it carries; every call sends another
        // frame.
        return ((FlushAction) rule.b(event(jo.FLUSH_FRAME, new FrameHeader() {})).action).state;
    }

    @Test
    public void eventCountRuleJudgesEachKindOfEvent() {
        EventCountDropRule rule = new EventCountDropRule();
        assertEquals(DropType.DO_NOT_DROP, rule.b(event(jo.APP_INFO, new FrameHeader() {})).dropType);
        assertEquals(DropType.DROP_EMPTY_EVENT_NAME, rule.b(custom("", 1)).dropType);
        assertEquals(DropType.DO_NOT_DROP, rule.b(custom("open", 2)).dropType);
        // Of the three events above only one is counted, and the empty-name drop leaves
        // noneDropped true.
        assertEquals("true 1", flush(rule).noneDropped + " " + flush(rule).eventCount);
        // A retainable event with an unseen id is dropped; with a seen id it is judged by the caps.
        BaseEvent retainableNew = event(jo.ANALYTICS_EVENT, new gn("open", 3, true, false, gn.a_2.CUSTOM_EVENT));
        BaseEvent retainableSeen = event(jo.ANALYTICS_EVENT, new gn("open", 2, true, false, gn.a_2.CUSTOM_EVENT));
        BaseEvent endedNew = event(jo.ANALYTICS_EVENT, new gn("open", 4, true, true, gn.a_2.CUSTOM_EVENT));
        assertEquals(DropType.DROP_RETAINABLE_NEW_ID, rule.b(retainableNew).dropType);
        assertEquals(DropType.DO_NOT_DROP, rule.b(retainableSeen).dropType);
        // endedNew has an unseen id yet passes, unlike retainableNew; the two differ only in their
        // fourth constructor argument.
        assertEquals(DropType.DO_NOT_DROP, rule.b(endedNew).dropType);
        // The retainable drop clears noneDropped, and the count rises from 1 to 3 across these
        // three events.
        assertEquals("false 3", flush(rule).noneDropped + " " + flush(rule).eventCount);
        rule.a();
        assertEquals("true 0", flush(rule).noneDropped + " " + flush(rule).eventCount);
    }

    @Test
    public void idCapsLetRetainableEventsThrough() {
        EventCountDropRule rule = new EventCountDropRule();
        // 1000 distinct standard ids and 1000 custom ids fill both id caps.
        for (int id = 0; id < 1000; id++) {
            rule.b(standard(id, false));
            rule.b(custom("name", id));
        }
        // With the cap full, a non-retainable event is dropped even when its id was seen before.
        assertEquals(DropType.DROP_EVENT_IDS_CAP, rule.b(standard(5, false)).dropType);
        // Retainable events pass despite full caps, even with an id never seen before.
        assertEquals(DropType.DO_NOT_DROP, rule.b(standard(2000, true)).dropType);
        assertEquals(DropType.DO_NOT_DROP, rule.b(event(jo.ANALYTICS_EVENT,
                new gn("name", 5, true, false, gn.a_2.CUSTOM_EVENT))).dropType);
        // The same name and id built through custom are dropped by the custom-id cap.
        assertEquals(DropType.DROP_CUSTOM_EVENT_IDS_CAP, rule.b(custom("name", 5)).dropType);
    }

    @Test
    public void errorRuleNeverDropsUncaughtExceptionsAndResetsItsCount() {
        ErrorCountDropRule rule = new ErrorCountDropRule();
        for (int k = 0; k < 50; k++) rule.b(event(jo.ANALYTICS_ERROR, new AnalyticsErrorPayload("error")));
        // With the error cap full, an error carrying the uncaught-exception id still passes.
        assertEquals(DropType.DO_NOT_DROP, rule.b(event(jo.ANALYTICS_ERROR,
                new AnalyticsErrorPayload(y.UNCAUGHT_EXCEPTION_ID.c))).dropType);
        assertEquals(DropType.DROP_ERRORS_CAP, rule.b(event(jo.ANALYTICS_ERROR, new AnalyticsErrorPayload("error"))).dropType);
        rule.a();
        DropResult flush = rule.b(event(jo.FLUSH_FRAME, new FrameHeader() {}));
        // After a(), the flush reports an error count of 0.
        assertEquals(0, ((ErrorCountAction) flush.action).state.errorCount);
    }

    @Test
    public void valueCapsPassKnownValuesAndOnlySessionPropertiesReset() {
        OriginAttributeDropRule origins = new OriginAttributeDropRule();
        SessionPropertiesDropRule properties = new SessionPropertiesDropRule();
        // originValues is static and shared by every OriginAttributeDropRule, so it is cleared to
        // keep other tests' values out of the cap.
        OriginAttributeDropRule.originValues.clear();
        properties.a();
        for (int k = 0; k < 10; k++) {
            origins.b(event(jo.ORIGIN_ATTRIBUTE, new OriginAttributePayload("origin" + k)));
            properties.b(event(jo.SESSION_PROPERTIES_PARAMS, new SessionPropertiesPayload("key" + k)));
        }
        assertEquals(DropType.DO_NOT_DROP, origins.b(event(jo.ORIGIN_ATTRIBUTE, new OriginAttributePayload("origin3"))).dropType);
        assertEquals(DropType.DO_NOT_DROP, properties.b(event(jo.SESSION_PROPERTIES_PARAMS, new SessionPropertiesPayload("key3"))).dropType);
        origins.a();
        // a() on a separate instance is enough for properties to accept a new key afterwards,
        // while origins.a() leaves the origin cap full.
        new SessionPropertiesDropRule().a();
        assertEquals(DropType.DROP_ORIGINS_CAP, origins.b(event(jo.ORIGIN_ATTRIBUTE, new OriginAttributePayload("new"))).dropType);
        assertEquals(DropType.DO_NOT_DROP, properties.b(event(jo.SESSION_PROPERTIES_PARAMS, new SessionPropertiesPayload("new"))).dropType);
    }
}
