/*
 * Click handler on the main screen that hands each click to CommonUtils.performAction, passing the
 * main activity.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import app.util.CommonUtils;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

public final class MainActionClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        CommonUtils.performAction(activity);
    }

    public MainActionClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
