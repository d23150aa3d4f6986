/*
 * Runnable posted by RateDialog.onCreate; its constructor keeps nothing, and run has an empty
 * body.
 */
package app.rate;

public class RateDialogDismisser implements Runnable {
    public RateDialogDismisser(RateDialog dialog) { }

    @Override
    public void run() {
    }

}
