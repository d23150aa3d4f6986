/*
 * Forwards Android activity lifecycle callbacks to the listeners held in an
 * ActivityLifecycleTracker. The paused, resumed, started and stopped callbacks each walk
 * tracker.listeners in list order and call the matching listener method, while the created,
 * destroyed and save-instance-state callbacks do nothing. The listener list is read afresh on
 * every callback, so whatever the tracker holds at that moment is what gets notified.
 */
package app.analytics.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared source of listeners; this class only reads it and never adds or removes entries.
     */
    public final ActivityLifecycleTracker tracker;

    public ActivityLifecycleDispatcher(ActivityLifecycleTracker activityLifecycleTracker) {
        this.tracker = activityLifecycleTracker;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.toString();
        // Unlike the other forwarding methods, the pause notification carries no activity.
        for (ActivityLifecycleTracker.ActivityListener listener : this.tracker.listeners) {
            listener.onPaused();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.toString();
        for (ActivityLifecycleTracker.ActivityListener listener : this.tracker.listeners) {
            listener.onResumed(activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.toString();
        for (ActivityLifecycleTracker.ActivityListener listener : this.tracker.listeners) {
            listener.onStarted(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.toString();
        for (ActivityLifecycleTracker.ActivityListener listener : this.tracker.listeners) {
            listener.onStopped(activity);
        }
    }
}
