/*
 * Drop rule that caps analytics events between resets, keeping state in four sets that a() clears.
 * Non-custom events are tracked by id in otherEventIds; custom events by id and name, with refused
 * custom ids gathered in droppedIds. A flush event returns a FlushAction holding the sum of the
 * customEventIds and droppedIds sizes and whether droppedIds is empty; other event types get a.
 */
package app.analytics.core;

import android.text.TextUtils;

import com.flurry.sdk.fu;
import com.flurry.sdk.gn;
import com.flurry.sdk.jo;

import java.util.HashSet;
import java.util.Set;

public final class EventCountDropRule implements fu {
    public final Set<String> eventNames = new HashSet<>();
    public final Set<Integer> customEventIds = new HashSet<>();
    public final Set<Integer> droppedIds = new HashSet<>();
    public final Set<Integer> otherEventIds = new HashSet<>();


    /**
     * Frames for which this holds escape the 1000-id caps, yet a custom one whose id is not yet
     * held returns f.
     */
    public static boolean isRetainable(gn eventFrame) {
        return eventFrame.e && !eventFrame.f;
    }

    @Override
    public final void a() {
        this.eventNames.clear();
        this.customEventIds.clear();
        this.droppedIds.clear();
        this.otherEventIds.clear();
    }

    @Override
    public final DropResult b(AnalyticsEvent analyticsEvent) {
        if (analyticsEvent.getType().equals(jo.FLUSH_FRAME)) {
            return new DropResult(DropType.DO_NOT_DROP, new FlushAction(new FlushState(this.customEventIds.size() + this.droppedIds.size(), this.droppedIds.isEmpty())));
        } else if (!analyticsEvent.getType().equals(jo.ANALYTICS_EVENT)) {
            return a;
        } else {
            gn eventFrame = (gn) analyticsEvent.getFrame();
            String eventName = eventFrame.a;
            Integer eventId = Integer.valueOf(eventFrame.b_4);
            if (eventFrame.h != gn.a_2.CUSTOM_EVENT) {
                // Only the set size is checked, so once 1000 ids are held even a repeat id is
                // refused with e unless isRetainable holds.
                if (this.otherEventIds.size() >= 1000 && !isRetainable(eventFrame)) {
                    return e;
                }
                this.otherEventIds.add(eventId);
                return a;
            } else if (TextUtils.isEmpty(eventName)) {
                return c;
            } else {
                if (!isRetainable(eventFrame) || this.customEventIds.contains(eventId)) {
                    if (this.customEventIds.size() >= 1000 && !isRetainable(eventFrame)) {
                        this.droppedIds.add(eventId);
                        return d;
                    } else if (this.eventNames.contains(eventName) || this.eventNames.size() < 500) {
                        // Reached when the name is already held or fewer than 500 names exist;
                        // e.g. with 499 held a new name is added, making 500, and the next new
                        // name returns b_4.
                        this.eventNames.add(eventName);
                        this.customEventIds.add(eventId);
                        return a;
                    } else {
                        this.droppedIds.add(eventId);
                        return b_4;
                    }
                } else {
                    this.droppedIds.add(eventId);
                    return f;
                }
            }
        }
    }
}
