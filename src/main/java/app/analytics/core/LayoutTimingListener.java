/*
 * Activity listener that fills a PerformanceTimer with timing and memory readings at two points:
 * every resume, and the first global layout after each start. When the layout fires, the listener
 * first removes itself, then detaches the timer's own activity listener from the shared tracker
 * and clears that field, and only then records the layout snapshot. Pause and stop are ignored.
 */
package app.analytics.core;

import android.app.Activity;
import android.view.ViewTreeObserver;

import java.util.Objects;

public final class LayoutTimingListener implements ActivityLifecycleTracker.ActivityListener {
    public final PerformanceTimer timer;

    public LayoutTimingListener(PerformanceTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onStarted(final Activity activity) {
        // Each start adds a fresh one-shot listener; each one removes only itself when it fires.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                PerformanceTimer performanceTimer = timer;
                activity.getApplication();
                if (performanceTimer.activityListener != null) {
                    ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
                    ActivityLifecycleTracker.ActivityListener listener = performanceTimer.activityListener;
                    // The list is locked for the removal, and the field is cleared afterwards so
                    // later layouts skip this block.
                    synchronized (tracker.listeners) {
                        tracker.listeners.remove(listener);
                    }
                    performanceTimer.activityListener = null;
                }
                PerformanceTimer.recordSnapshot(timer, activity, "onGlobalLayout", "fl.layout.time", "fl.layout.runtime.memory", "fl.layout.system.memory");
                Objects.requireNonNull(timer);
                Objects.requireNonNull(timer);
            }
        });
    }

    @Override
    public final void onResumed(Activity activity) {
        PerformanceTimer.recordSnapshot(this.timer, activity, "onActivityResumed", "fl.resume.time", "fl.resume.runtime.memory", "fl.resume.system.memory");
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onStopped(Activity activity) {
    }
}
