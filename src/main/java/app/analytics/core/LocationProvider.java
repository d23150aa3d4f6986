/*
 * Provider that reacts to app-state events from the given dispatcher. A background state only
 * clears the foreground flag. A foreground state, while tracking is on, recomputes whether
 * location is throttled, then posts a LocationSnapshot of the tracking and throttled flags through
 * runAsync.
 */
package app.analytics.core;

import com.flurry.sdk.p;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationProvider extends DataProvider<LocationSnapshot> {
    public boolean trackingEnabled;
    public boolean throttled;
    public boolean foreground;
    public EventDispatcher lifecycleSource;

    public Listener<AppStateEvent> foregroundListener;


    public LocationProvider(EventDispatcher eventDispatcher) {
        super("LocationProvider");
        this.trackingEnabled = true;
        this.throttled = false;
        this.foreground = false;
        this.foregroundListener = new Listener() {
            @Override
            public final void onUpdate(Object obj) {
                AppStateEvent appStateEvent = (AppStateEvent) obj;
                LocationProvider provider = LocationProvider.this;
                boolean inForeground = appStateEvent.appState == p.FOREGROUND;
                provider.foreground = inForeground;
                if (inForeground) {
                    if (provider.trackingEnabled && inForeground) {
                        AtomicBoolean accessFlag = PlatformChecks.locationAccessFlag;
                        // throttled becomes true when checkLocationAccess passes or the shared
                        // locationAccessFlag is set; a null flag is first replaced by a new one
                        // set to false, which gives false.
                        if (PlatformChecks.checkLocationAccess()) {
                            PlatformChecks.checkLocationAccess();
                            provider.throttled = true;
                        } else if (accessFlag != null ? accessFlag.get()
                                : (PlatformChecks.locationAccessFlag = new AtomicBoolean(false)).get()) {
                            PlatformChecks.checkLocationAccess();
                            provider.throttled = true;
                        } else {
                            provider.throttled = false;
                        }
                    }
                    // Posted on every foreground event, even with tracking off, in which case
                    // throttled keeps its last value; the Location is always null here.
                    LocationSnapshot locationSnapshot = new LocationSnapshot(provider.trackingEnabled, provider.throttled, null);
                    provider.runAsync(new ProviderUpdate(provider, locationSnapshot));
                }
            }
        };
        lifecycleSource = eventDispatcher;
        lifecycleSource.subscribe(this.foregroundListener);
    }
}
