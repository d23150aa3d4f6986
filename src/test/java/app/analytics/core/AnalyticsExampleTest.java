/*
 * Runnable examples of the analytics core; each test prints its result with an [analytics] prefix
 * and then asserts the printed text. Helpers build anonymous BaseEvents of a given type and frame,
 * and run pushes numbered events through a drop rule and sums up how many got DO_NOT_DROP. Tests
 * run in name order, and some share state across tests, such as the ActivityLifecycleTracker
 * instance and the static OriginAttributeDropRule.originValues.
 */
package app.analytics.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.flurry.sdk.au;
import com.flurry.sdk.fu;
import com.flurry.sdk.gn;
import com.flurry.sdk.jo;
import com.flurry.sdk.p;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.IntFunction;

/** The README example: one test per job of app.analytics.core, each printing what it shows. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AnalyticsExampleTest {

    /**
     * Overrides only the type and toString, so label is what printed lines and StickyEventModule's
     * sender show.
     */
    static BaseEvent event(jo type, FrameHeader frame, String label) {
        return new BaseEvent(frame) {
            @Override
            public jo getType() {
                return type;
            }

            @Override
            public String toString() {
                return label;
            }
        };
    }

    /**
     * Uses the type's enum name as the label.
     */
    static BaseEvent event(jo type, FrameHeader frame) {
        return event(type, frame, type.name());
    }

    /**
     * An ANALYTICS_EVENT carrying the given name and id with the CUSTOM_EVENT kind.
     */
    static BaseEvent custom(String name, int id) {
        return event(jo.ANALYTICS_EVENT, new gn(name, id, false, false, gn.a_2.CUSTOM_EVENT));
    }

    /** Sends n events through the rule: how many pass, and what the last one got. */
    static String run(fu rule, int n, IntFunction<BaseEvent> events) {
        int passed = 0;
        DropType last = null;
        for (int k = 0; k < n; k++) {
            // Only the last drop type is kept: for n = 3 with DO_NOT_DROP, DO_NOT_DROP,
            // DROP_ERRORS_CAP the summary reads 2 of 3 pass, then DROP_ERRORS_CAP, and n = 0 gives
            // 0 of 0 pass, then null.
            last = rule.b(events.apply(k)).dropType;
            if (last == DropType.DO_NOT_DROP) passed++;
        }
        return passed + " of " + n + " pass, then " + last;
    }

    static void print(String line) {
        System.out.println("[analytics] " + line);
    }

    @Test
    public void agentLoggerLogsWarningsIn4000CharPieces() {
        // Level 4 is Android's INFO, one below WARN (5), so this line is not logged.
        AgentLogger.log(4, "Example", "below WARN: not logged");
        AgentLogger.log(5, "Example", "x".repeat(9000));
        List<Integer> pieces = new ArrayList<>();
        // ShadowLog keeps every log call, so the length of each FlurryAgent entry shows how the
        // 9000 characters were split: 4000 + 4000 + 1000.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) pieces.add(item.msg.length());
        print("AgentLogger 9000 chars -> pieces " + pieces);
        assertEquals(List.of(4000, 4000, 1000), pieces);
    }

    @Test
    public void baseEventReportsItsFlags() {
        BaseEvent event = event(jo.ANALYTICS_EVENT, new FrameHeader() {});
        // getFlags is read before and after clearing enabled; the two values differ only in the
        // low bit, 0x80 against 0x81.
        byte enabled = event.getFlags();
        event.enabled = false;
        // Masking with 0xff stops sign extension: the byte 0x80 is -128, which Integer.toHexString
        // alone prints as ffffff80.
        String line = "BaseEvent flags enabled=0x" + Integer.toHexString(enabled & 0xff)
                + " disabled=0x" + Integer.toHexString(event.getFlags() & 0xff) + " json=" + event.getJsonString();
        print(line);
        assertEquals("BaseEvent flags enabled=0x80 disabled=0x81 json={\"fl.frame.version\":1}", line);
    }

    @Test
    public void dropRulesCapEventsBetweenResets() {
        // originValues is static, so values left by other tests would count toward the origin cap.
        OriginAttributeDropRule.originValues.clear();
        SessionPropertiesDropRule properties = new SessionPropertiesDropRule();
        properties.a();
        EventCountDropRule events = new EventCountDropRule();
        // Ids 0..1000 are all distinct while names cycle through name0..name499, only 500 of them,
        // so the id cap trips on the 1001st event and the name cap is never reached.
        String ids = run(events, 1001, k -> custom("name" + k % 500, k));
        // The flush frame passes and hands back the rule's FlushState: all 1001 events are
        // counted, the dropped one included, and noneDropped is false.
        DropResult flush = events.b(event(jo.FLUSH_FRAME, new FrameHeader() {}));
        FlushState state = ((FlushAction) flush.action).state;
        events.a();
        // After events.a(), 501 distinct names with ids 0..500 stay under the id cap, so the 501st
        // is dropped by the name cap.
        String names = run(events, 501, k -> custom("name" + k, k));
        ErrorCountDropRule errors = new ErrorCountDropRule();
        // 51 errors: 50 pass, and the flush count of 51 includes the dropped one.
        String errorRun = run(errors, 51, k -> event(jo.ANALYTICS_ERROR, new AnalyticsErrorPayload("error")));
        int errorCount = ((ErrorCountAction) errors.b(event(jo.FLUSH_FRAME, new FrameHeader() {})).action).state.errorCount;
        // Eleven distinct origin values, and below eleven property keys, each let 10 through
        // before their cap.
        String origins = run(new OriginAttributeDropRule(), 11,
                k -> event(jo.ORIGIN_ATTRIBUTE, new OriginAttributePayload("origin" + k)));
        String sessionRun = run(properties, 11,
                k -> event(jo.SESSION_PROPERTIES_PARAMS, new SessionPropertiesPayload("key" + k)));
        List<String> lines = List.of(
                "custom event ids: " + ids,
                "flush frame: " + flush.dropType + ", ids counted " + state.eventCount + ", none dropped " + state.noneDropped,
                "after reset, event names: " + names,
                "errors: " + errorRun + "; flush reports " + errorCount,
                "origin attributes: " + origins,
                "session properties: " + sessionRun);
        for (String line : lines) print(line);
        assertEquals(List.of(
                "custom event ids: 1000 of 1001 pass, then DROP_CUSTOM_EVENT_IDS_CAP",
                "flush frame: DO_NOT_DROP, ids counted 1001, none dropped false",
                "after reset, event names: 500 of 501 pass, then DROP_EVENT_NAMES_CAP",
                "errors: 50 of 51 pass, then DROP_ERRORS_CAP; flush reports 51",
                "origin attributes: 10 of 11 pass, then DROP_ORIGINS_CAP",
                "session properties: 10 of 11 pass, then DROP_SESSION_PROPERTIES_CAP"), lines);
    }

    @Test
    public void layoutTimingRecordsResumeAndFirstLayout() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
        PerformanceTimer timer = new PerformanceTimer();
        timer.startNanos = System.nanoTime();
        timer.activityListener = new LayoutTimingListener(timer);
        tracker.listeners.add(timer.activityListener);
        // Keeps its own reference, since timer.activityListener is nulled once the listener
        // detaches.
        ActivityLifecycleTracker.ActivityListener listener = timer.activityListener;
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher(tracker));
        // setup drives create, start and resume; after the main looper is idled, both resume and
        // layout entries are present.
        Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper();
        print("PerformanceTimer " + new TreeMap<>(timer.params) + ", listener detached: " + !tracker.listeners.contains(listener));
        // The TreeMap sorts the keys into a fixed order: time, runtime memory and system memory
        // for both resume and layout.
        assertEquals("[fl.layout.runtime.memory, fl.layout.system.memory, fl.layout.time, fl.resume.runtime.memory, "
                + "fl.resume.system.memory, fl.resume.time]", new TreeMap<>(timer.params).keySet().toString());
        // After recording, the listener is gone from the tracker's list and the timer has cleared
        // its field.
        assertFalse(tracker.listeners.contains(listener));
        assertNull(timer.activityListener);
    }

    @Test
    public void lifecycleDispatcherForwardsToTrackerListeners() {
        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
        List<String> calls = new ArrayList<>();
        ActivityLifecycleTracker.ActivityListener recorder = new ActivityLifecycleTracker.ActivityListener() {
            public void onPaused() { calls.add("onPaused"); }
            public void onStarted(Activity activity) { calls.add("onStarted"); }
            public void onStopped(Activity activity) { calls.add("onStopped"); }
            public void onResumed(Activity activity) { calls.add("onResumed"); }
        };
        tracker.listeners.add(recorder);
        tracker.lifecycleCallbacks = new ActivityLifecycleDispatcher(tracker);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
        // The recorder has no create or destroy methods, so only start, resume, pause and stop
        // appear, in lifecycle order.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        // Removed again so the shared tracker stops recording into this list.
        tracker.listeners.remove(recorder);
        print("lifecycle forwarded: " + calls);
        assertEquals(List.of("onStarted", "onResumed", "onPaused", "onStopped"), calls);
    }

    @Test
    public void providersPublishTheirState() throws InterruptedException {
        EventDispatcher appState = new EventDispatcher();
        LinkedBlockingQueue<au> network = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<Object> location = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<LocaleInfo> locale = new LinkedBlockingQueue<>();
        new NetworkProvider(appState).subscribe(network::add);
        // The network provider publishes once on subscribe; poll waits up to five seconds and
        // gives null if nothing came.
        au onSubscribe = network.poll(5, TimeUnit.SECONDS);
        LocationProvider locationProvider = new LocationProvider(appState);
        locationProvider.subscribe(location::add);
        LocaleProvider localeProvider = new LocaleProvider();
        localeProvider.subscribe(locale::add);

        // Background and then foreground app-state updates go through the dispatcher's async path.
        appState.runAsync(new ProviderUpdate<>(appState, new AppStateEvent(p.BACKGROUND)));
        appState.runAsync(new ProviderUpdate<>(appState, new AppStateEvent(p.FOREGROUND)));
        au onForeground = network.poll(5, TimeUnit.SECONDS);
        Object snapshot = location.poll(5, TimeUnit.SECONDS);
        boolean throttled = locationProvider.throttled;
        // Whatever is still queued after one item was taken from each queue; 0 shows that the
        // background update published nothing.
        int backgroundPublished = network.size() + location.size();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // Idling the main looper delivers the locale broadcast to the provider.
        ShadowLooper.idleMainLooper();
        LocaleInfo localeInfo = locale.poll(5, TimeUnit.SECONDS);
        // With the location access flag set, the next foreground update yields a snapshot marked
        // throttled; the flag is put back to null afterwards.
        PlatformChecks.locationAccessFlag = new AtomicBoolean(true);
        appState.runAsync(new ProviderUpdate<>(appState, new AppStateEvent(p.FOREGROUND)));
        Object throttledSnapshot = location.poll(5, TimeUnit.SECONDS);
        PlatformChecks.locationAccessFlag = null;

        List<String> lines = List.of(
                "network on subscribe: " + onSubscribe.type + " connected=" + onSubscribe.connected + " last=" + onSubscribe.lastNetworkType,
                "network on FOREGROUND: " + onForeground.type + " connected=" + onForeground.connected,
                "location on FOREGROUND: " + snapshot.getClass().getSimpleName() + " tracking=" + locationProvider.trackingEnabled
                        + " throttled=" + throttled + "; BACKGROUND published " + backgroundPublished,
                "locale on LOCALE_CHANGED: " + localeInfo.getClass().getSimpleName(),
                "location with access flag: " + throttledSnapshot.getClass().getSimpleName() + " throttled=" + locationProvider.throttled);
        for (String line : lines) print(line);
        assertEquals(List.of(
                "network on subscribe: NONE_OR_UNKNOWN connected=true last=-1",
                "network on FOREGROUND: NONE_OR_UNKNOWN connected=true",
                "location on FOREGROUND: LocationSnapshot tracking=true throttled=false; BACKGROUND published 0",
                "locale on LOCALE_CHANGED: LocaleInfo",
                "location with access flag: LocationSnapshot throttled=true"), lines);
    }

    @Test
    public void stickyModuleReplaysLatestAfterFlush() {
        List<String> sent = new ArrayList<>();
        StickyEventModule module = new StickyEventModule(e -> sent.add(e.toString()));
        String[][] input = {{"APP_INFO", "app v1"}, {"LOCALE", "locale en"}, {"APP_INFO", "app v2"},
                {"ORIGIN_ATTRIBUTE", "origin a"}, {"ANALYTICS_EVENT", "click"}, {"ORIGIN_ATTRIBUTE", "origin b"},
                {"FLUSH_FRAME", "flush"}};
        // Each input is labelled with its second string, so sent records labels.
        for (String[] in : input) module.g(event(jo.valueOf(in[0]), new FrameHeader() {}, in[1]));
        // The first input.length entries are the inputs passed straight on, the seventh being the
        // flush; what follows is the replay.
        List<String> replay = sent.subList(input.length, sent.size());
        print("sticky replay after flush: " + replay);
        // The replay holds the newest APP_INFO, the locale and both origin attributes, but neither
        // the older app v1 nor the plain click event.
        assertEquals(List.of("app v2", "locale en", "origin a", "origin b"), replay);
        assertEquals("flush", sent.get(input.length - 1));
    }
}
