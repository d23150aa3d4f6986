/*
 * Runnable singleton that calls initialize() on the application's static initializer field, which
 * must already be set when run() executes.
 */
package app.config;

import com.nordavio.clock.live.wallpaper4dclock.app.Wall4dClockApplication;

public final class StartupRunnable implements Runnable {
    public static final StartupRunnable INSTANCE = new StartupRunnable();

    @Override
    public final void run() {
        Wall4dClockApplication.initializer.initialize();
    }
}
