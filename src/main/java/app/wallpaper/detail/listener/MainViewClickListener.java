/*
 * Click handler that calls toggleDrawer on the main activity it holds.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

public final class MainViewClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.toggleDrawer();
    }

    public MainViewClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
