package app.analytics.core;

import android.util.Log;

/**
 * A provider's task: whatever safeRun throws is logged and does not stop the provider's thread.
 */
public abstract class ProviderTask implements Runnable {

    public abstract void safeRun();

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            AgentLogger.log(Log.ERROR, "ProviderTask", "Task failed: " + t);
        }
    }
}
