/*
 * Module that keeps the latest event of each sticky type and every event of the origin types, and
 * replays them after a flush event. g wraps its work in a ProviderTask given to b; that work first
 * calls i with the event and then updates the two maps, so on a flush the stored events are passed
 * to i after the flush itself. In this class the maps change only in the constructor and inside
 * those tasks.
 */
package app.analytics.core;

import com.flurry.sdk.fm;
import com.flurry.sdk.fr;
import com.flurry.sdk.jo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class StickyEventModule extends fr {

    public static jo[] stickyTypes = {
            jo.SESSION_INFO,
            jo.APP_INFO,
            jo.REPORTED_ID,
            jo.DEVICE_PROPERTIES,
            jo.NOTIFICATION,
            jo.REFERRER,
            jo.LAUNCH_OPTIONS,
            jo.CONSENT,
            jo.APP_STATE,
            jo.NETWORK,
            jo.LOCALE,
            jo.TIMEZONE,
            jo.APP_ORIENTATION,
            jo.DYNAMIC_SESSION_INFO,
            jo.LOCATION,
            jo.USER_ID,
            jo.BIRTHDATE,
            jo.GENDER
    };

    public static jo[] originTypes = {
            jo.ORIGIN_ATTRIBUTE
    };

    /**
     * Keys fixed in the constructor; containsKey decides whether a type is tracked, while a null
     * value means no event of that type yet.
     */
    public EnumMap<jo, AnalyticsEvent> latestByType;
    /**
     * Only ORIGIN_ATTRIBUTE is a key; its list grows by one per such event and nothing here trims
     * it.
     */
    public EnumMap<jo, List<AnalyticsEvent>> listsByType;

    public StickyEventModule(fm owner) {
        super("StickyModule", owner);

        latestByType = new EnumMap<>(jo.class);
        for (jo type : stickyTypes) {
            latestByType.put(type, null);
        }

        listsByType = new EnumMap<>(jo.class);
        for (jo type : originTypes) {
            listsByType.put(type, null);
        }
    }

    @Override
    public final void g(final AnalyticsEvent event) {
        b(new ProviderTask() {
            @Override
            public final void safeRun() {
                i(event);
                jo type = event.getType();

                // A fresh list is built per event but stored only while the type's list is still
                // null.
                List<AnalyticsEvent> list = new ArrayList<>();
                if (latestByType.containsKey(type)) {
                    latestByType.put(type, event);
                }

                if (listsByType.containsKey(type)) {
                    if (listsByType.get(type) != null) {
                        list = listsByType.get(type);
                    }
                    list.add(event);
                    listsByType.put(type, list);
                }

                // A flush frame re-sends every sticky value collected so far.
                if (jo.FLUSH_FRAME.equals(event.getType())) {
                    // EnumMap walks keys in enum declaration order, so sticky replays follow that
                    // order, not arrival order.
                    for (Map.Entry<jo, AnalyticsEvent> entry : latestByType.entrySet()) {
                        if (entry.getValue() != null) {
                            i(entry.getValue());
                        }
                    }

                    for (Map.Entry<jo, List<AnalyticsEvent>> entry : listsByType.entrySet()) {
                        if (entry.getValue() != null
                                && entry.getValue().size() != 0) {
                            List<AnalyticsEvent> eventList = entry.getValue();
                            // Origin events replay in arrival order after the sticky ones; three
                            // stored origin events give three replays.
                            for (int i = 0; i < eventList.size(); i++) {
                                i(eventList.get(i));
                            }
                        }
                    }
                }
            }
        });
    }
}
