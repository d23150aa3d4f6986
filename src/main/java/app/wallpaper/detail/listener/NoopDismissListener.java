/*
 * Dismiss listener that keeps a main activity reference but does nothing when the dialog closes.
 * The dialog's own dismissal is then the only effect.
 */
package app.wallpaper.detail.listener;

import android.content.DialogInterface;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

public final class NoopDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // nothing to do on dismiss
    }

    public NoopDismissListener(MainActivity activity) {
        this.activity = activity;
    }
}
