/*
 * Click handler that ends the favorites activity it holds by calling finish on it.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.FavoriteActivity;

public final class FavoriteBackClickListener implements View.OnClickListener {

    public final FavoriteActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public FavoriteBackClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }
}
