/*
 * Click handler that builds a new RateDialog for the main activity on every click and shows it.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import app.rate.RateDialog;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        new RateDialog(activity).show();
    }

    public ShowDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
