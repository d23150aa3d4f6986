/*
 * Wraps one publish as a ProviderTask, so it can be queued through runAsync and a throwing
 * listener is only logged.
 */
package app.analytics.core;

/**
 * Publishes one value to a provider's subscribers.
 */
public final class ProviderUpdate<T> extends ProviderTask {
    public final DataProvider<T> provider;
    public final T value;

    public ProviderUpdate(DataProvider<T> provider, T value) {
        this.provider = provider;
        this.value = value;
    }

    @Override
    public final void safeRun() {
        provider.publish(value);
    }
}
