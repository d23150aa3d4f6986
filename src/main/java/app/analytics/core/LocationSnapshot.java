/*
 * Snapshot built from tracking and throttle flags and a Location, which LocationProvider passes as
 * null.
 */
package app.analytics.core;

import android.location.Location;

public final class LocationSnapshot {
    public LocationSnapshot(boolean locationEnabled, boolean throttled, Location location) {
    }
}
