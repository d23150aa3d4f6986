/*
 * Task bound to a NetworkProvider, queued by the provider's constructor on Android Q and later.
 */
package app.analytics.core;

public final class NetworkStateTask extends ProviderTask {

    public final NetworkProvider provider;

    public NetworkStateTask(NetworkProvider networkProvider) {
        this.provider = networkProvider;
    }

    @Override
    public final void safeRun() {
        throw null;
    }
}
