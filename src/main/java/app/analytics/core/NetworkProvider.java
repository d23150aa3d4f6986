/*
 * Network-state provider that queues work through runAsync: a refresh task on each foreground
 * event from the given dispatcher, and, for each new subscriber, a task that reads the connection
 * type and posts an au update built from connectionType, connected and lastNetworkType. The
 * constructor, those tasks and subscribe all write the same state fields. When checkNetworkAccess
 * returns false the constructor ends with connected true and type NONE_OR_UNKNOWN.
 */
package app.analytics.core;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SignalStrength;

import com.flurry.sdk.au;
import com.flurry.sdk.p;

import java.util.Objects;

public class NetworkProvider extends DataProvider<au> {

    public BroadcastReceiver connectivityReceiver;
    public Listener<AppStateEvent> foregroundListener;
    public au.a_2 connectionType;
    public boolean connected;
    /**
     * Starts at -1 and is passed as-is into each au update built here.
     */
    public int lastNetworkType = -1;


    /**
     * Static entry point used by NetworkChangeReceiver; wraps the strength, null from that
     * receiver, in a SignalStrengthTask for runAsync.
     */
    public static void postSignalStrength(NetworkProvider networkProvider, SignalStrength signalStrength) {
        networkProvider.runAsync(new SignalStrengthTask(networkProvider, signalStrength));
    }

    public NetworkProvider(EventDispatcher eventDispatcher) {
        super("NetworkProvider");

        foregroundListener = new Listener() {
            @Override
            public final void onUpdate(Object obj) {
                // Other app states are ignored, so only a move to foreground triggers a refresh.
                if (((AppStateEvent) obj).appState == p.FOREGROUND) {
                    NetworkProvider networkProvider = NetworkProvider.this;
                    networkProvider.runAsync(new NetworkRefreshTask(networkProvider));
                }
            }
        };
        eventDispatcher.subscribe(foregroundListener);
        if (PlatformChecks.checkNetworkAccess()) {
            synchronized (this) {
                if (PlatformChecks.checkNetworkAccess()) {
                    throw null;
                }
                connected = true;
                connectionType = currentNetworkType();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    runAsync(new NetworkStateTask(this));
                    throw null;
                }
                IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                if (connectivityReceiver == null) {
                    connectivityReceiver = new NetworkChangeReceiver(this);
                }
                throw null;
            }
        }
        // Reached when checkNetworkAccess returned false.
        connected = true;
        connectionType = au.a_2.NONE_OR_UNKNOWN;
    }

    @Override
    public void subscribe(Listener<au> listener) {
        // Registration comes first, so the update posted by the queued task follows the
        // subscription.
        super.subscribe(listener);
        runAsync(new ProviderTask() {
            @Override
            public final void safeRun() {
                NetworkProvider networkProvider = NetworkProvider.this;
                Objects.requireNonNull(networkProvider);
                if (PlatformChecks.checkNetworkAccess()) {
                    throw null;
                }
                networkProvider.connected = true;
                networkProvider.connectionType = networkProvider.currentNetworkType();
                au update =
                        new au(networkProvider.connectionType, networkProvider.connected, null, null, null, null, null, null,
                                networkProvider.lastNetworkType);
                networkProvider.runAsync(new ProviderUpdate(networkProvider, update));
            }
        });
    }

    @SuppressLint({"MissingPermission"})
    public au.a_2 currentNetworkType() {
        // With checkNetworkAccess false this always returns NONE_OR_UNKNOWN.
        if (PlatformChecks.checkNetworkAccess()) {
            throw null;
        }
        return au.a_2.NONE_OR_UNKNOWN;
    }
}
