package ads.common.callback;

/**
 * Told when an ad has closed, so the job behind the ad goes on.
 */
public abstract class AdCallback {
    public abstract void onFinished();
}
