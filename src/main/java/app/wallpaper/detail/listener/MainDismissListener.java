/*
 * Dismiss listener that runs the main activity's overlay permission check each time the dialog it
 * is attached to is dismissed.
 */
package app.wallpaper.detail.listener;

import android.content.DialogInterface;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.checkOverlayPermission();
    }

    public MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }
}
