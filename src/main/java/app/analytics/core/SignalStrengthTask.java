/*
 * Task carrying a NetworkProvider and a SignalStrength that may be null, queued by
 * NetworkProvider.postSignalStrength.
 */
package app.analytics.core;

import android.telephony.SignalStrength;

import java.util.Objects;

public final class SignalStrengthTask extends ProviderTask {
    public final NetworkProvider provider;
    public final SignalStrength strength;

    public SignalStrengthTask(NetworkProvider networkProvider, SignalStrength signalStrength) {
        this.provider = networkProvider;
        this.strength = signalStrength;
    }

    @Override
    public final void safeRun() {
        Objects.requireNonNull(provider);
        throw null;
    }

}
