package app.analytics.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the providers may read location and network state from the platform. Nothing hands the
 * analytics part a context to read them with (the network branches end in throw null), so no access is
 * granted and the providers publish their defaults.
 */
public final class PlatformChecks {
    /**
     * Whether precise location was granted; created as false when first read.
     */
    public static AtomicBoolean locationAccessFlag;

    public static boolean checkLocationAccess() {
        return false;
    }

    public static boolean checkNetworkAccess() {
        return false;
    }
}
