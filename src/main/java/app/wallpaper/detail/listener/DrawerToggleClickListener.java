/*
 * Click handler on the main screen that closes the drawer holding scrollView when that drawer is
 * open. When the drawer is already closed, the click does nothing.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

public final class DrawerToggleClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        if (activity.drawerLayout.isDrawerOpen(activity.scrollView)) {
            activity.drawerLayout.closeDrawer(activity.scrollView);
        }
    }

    public DrawerToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
