/*
 * Stores the freshly read connection type on the provider, builds an au value from it with the
 * connected flag and previous type, then queues publishing it as a later task on the provider's
 * executor.
 */
package app.analytics.core;

import com.flurry.sdk.au;

/**
 * Reads the connection type again and publishes the network state.
 */
public final class NetworkRefreshTask extends ProviderTask {
    public final NetworkProvider provider;

    public NetworkRefreshTask(NetworkProvider networkProvider) {
        this.provider = networkProvider;
    }

    @Override
    public final void safeRun() {
        provider.connectionType = provider.currentNetworkType();
        au update = new au(provider.connectionType, provider.connected, null, null, null, null, null, null,
                provider.lastNetworkType);
        provider.runAsync(new ProviderUpdate<>(provider, update));
    }
}
