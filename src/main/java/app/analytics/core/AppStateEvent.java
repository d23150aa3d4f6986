package app.analytics.core;

import com.flurry.sdk.p;

/**
 * The app came to the foreground or went to the background.
 */
public final class AppStateEvent {
    public final p appState;

    public AppStateEvent(p appState) {
        this.appState = appState;
    }
}
