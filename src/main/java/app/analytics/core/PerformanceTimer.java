/*
 * Collects elapsed time and memory use into the params map, each reading taken against baselines
 * stored in the timer. Each recordSnapshot call writes three strings under caller-chosen keys, so
 * a later call with the same keys overwrites earlier values.
 */
package app.analytics.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class PerformanceTimer {
    /**
     * Read once, when this class is initialized.
     */
    public static final long processStartNanos = System.nanoTime();

    public static PerformanceTimer instance = null;
    public ActivityLifecycleTracker.ActivityListener activityListener;
    public Map<String, String> params = new HashMap<>();
    public long startNanos;
    public long baseHeapUsed;
    public long baseSystemUsed;

    public static void recordSnapshot(PerformanceTimer performanceTimer, Context context, String label, String timeKey, String heapMemoryKey, String systemMemoryKey) {
        Objects.requireNonNull(performanceTimer);
        // Nanoseconds since startNanos divided by a million and truncated; 2,500,000 ns gives 2.
        long elapsedMillis = (long) (((double) (System.nanoTime() - performanceTimer.startNanos)) / 1000000.0d);
        Runtime runtime = Runtime.getRuntime();
        // Heap in use minus baseHeapUsed, floored at zero so a heap below the baseline records 0;
        // system memory is handled the same way.
        long totalMemory = (runtime.totalMemory() - runtime.freeMemory()) - performanceTimer.baseHeapUsed;
        if (totalMemory < 0) {
            totalMemory = 0;
        }
        ActivityManager.MemoryInfo memoryInfo = MemoryUtils.getMemoryInfo(context);
        long systemUsed = (memoryInfo.totalMem - memoryInfo.availMem) - performanceTimer.baseSystemUsed;
        if (systemUsed < 0) {
            systemUsed = 0;
        }
        String l = Long.toString(systemUsed);
        performanceTimer.params.put(timeKey, Long.toString(elapsedMillis));
        performanceTimer.params.put(heapMemoryKey, Long.toString(totalMemory));
        performanceTimer.params.put(systemMemoryKey, l);
    }

}
