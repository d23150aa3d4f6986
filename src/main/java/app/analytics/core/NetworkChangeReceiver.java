/*
 * Broadcast receiver that, for any intent it receives, has its NetworkProvider queue a
 * signal-strength task with a null strength.
 */
package app.analytics.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final NetworkProvider provider;

    public NetworkChangeReceiver(NetworkProvider networkProvider) {
        this.provider = networkProvider;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        NetworkProvider.postSignalStrength(this.provider, null);
    }
}
