/*
 * Click handler in the main screen that first calls toggleDrawer and then starts the favorites
 * activity from the main activity.
 */
package app.wallpaper.detail.listener;

import android.content.Intent;
import android.view.View;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.FavoriteActivity;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

public final class OpenFavoritesClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.toggleDrawer();
        activity.startActivity(new Intent(activity, FavoriteActivity.class));
    }

    public OpenFavoritesClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
