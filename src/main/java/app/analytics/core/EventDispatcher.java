package app.analytics.core;

/**
 * Publishes app state events to the providers that follow the app's state.
 */
public class EventDispatcher extends DataProvider<AppStateEvent> {
    public EventDispatcher() {
        super("EventDispatcher");
    }
}
