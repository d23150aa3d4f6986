/*
 * Keeps one process-wide tracker, created on the first getInstance call. The lifecycle dispatcher
 * notifies its listener list, and LayoutTimingListener edits that list while holding a lock on it.
 */
package app.analytics.core;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class ActivityLifecycleTracker {

    public static ActivityLifecycleTracker instance = null;

    public final List<ActivityListener> listeners = new ArrayList<>();

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Synchronized so two threads making the first call at once can't each build a tracker.
     */
    public static synchronized ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
        }
        return instance;
    }

    public interface ActivityListener {
        void onPaused();

        void onStarted(Activity activity);

        void onStopped(Activity activity);

        void onResumed(Activity activity);
    }
}
