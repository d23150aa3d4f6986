/*
 * Observer that copies each value the observed LiveData emits into the application's liveLock
 * field; the cast throws for any value that is not a Boolean or null.
 */
package app.config;

import androidx.lifecycle.Observer;

import com.nordavio.clock.live.wallpaper4dclock.app.Wall4dClockApplication;

public final class LiveLockObserver implements Observer {
    public final Wall4dClockApplication app;

    @Override
    public final void onChanged(Object obj) {
        this.app.liveLock = (Boolean) obj;
    }

    public LiveLockObserver(Wall4dClockApplication wall4dClockApplication) {
        this.app = wall4dClockApplication;
    }
}
