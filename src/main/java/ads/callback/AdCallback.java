package ads.callback;

/**
 * The same ad callback under its other name: onAdFinished is its onFinished.
 */
public abstract class AdCallback extends ads.common.callback.AdCallback {
    public abstract void onAdFinished();

    @Override
    public void onFinished() {
        onAdFinished();
    }
}
