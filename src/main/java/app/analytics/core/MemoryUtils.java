/*
 * Fills an ActivityManager.MemoryInfo with the system's current memory figures, such as available
 * memory and the low-memory flag, from the activity service.
 */
package app.analytics.core;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryUtils {

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
