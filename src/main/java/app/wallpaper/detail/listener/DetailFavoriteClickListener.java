/*
 * Toggles the favorite state of the material shown on the detail screen. It flips the flag on the
 * material and mirrors it on the favorite button. It then queues an insert or a delete of a
 * FavoriteWallpaper row on the database executor, so the write runs off the click thread.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import app.wallpaper.favorite.DeleteFavoriteTask;
import app.wallpaper.favorite.InsertFavoriteTask;
import com.nordavio.clock.live.wallpaper4dclock.data.database.WallpaperDatabase;
import com.nordavio.clock.live.wallpaper4dclock.data.model.FavoriteWallpaper;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityWallpaperDetailBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;
import com.nordavio.clock.live.wallpaper4dclock.ui.viewmodel.WallPaperListViewModel;

public final class DetailFavoriteClickListener implements View.OnClickListener {

    public final WallpaperDetailActivity activity;

    @Override
    public final void onClick(View v) {
        // ignore clicks closer than 200 ms to the previous one
        if (activity.currentMaterial != null && System.currentTimeMillis() - activity.timestamp > 200L) {
            // The stamp is updated only when a click is accepted. For example, taps at 0, 100, 200
            // and 300 ms accept only 0 and 300, because the gap must be more than 200.
            activity.timestamp = System.currentTimeMillis();
            boolean favorite = activity.currentMaterial.isFavorite();
            WallPaperMaterial material = activity.currentMaterial;
            boolean newFavorite = !favorite;
            material.setFavorite(newFavorite);
            ((ActivityWallpaperDetailBinding) activity.binding).bottomBar.btnFavorite.setSelected(newFavorite);
            // favorite holds the state from before the click, so a material that was a favorite is
            // removed from storage, and any other material is added. The setFavorite calls below
            // repeat the value already set, so each row is built from the new state.
            if (favorite) {
                WallPaperListViewModel viewModel = activity.viewModel;
                WallPaperMaterial current = activity.currentMaterial;
                current.setFavorite(false);
                WallpaperDatabase.databaseExecutor.execute(new DeleteFavoriteTask(viewModel.favoriteSource, FavoriteWallpaper.createInstance(current)));
            } else {
                WallPaperListViewModel viewModel = activity.viewModel;
                WallPaperMaterial current = activity.currentMaterial;
                current.setFavorite(true);
                WallpaperDatabase.databaseExecutor.execute(new InsertFavoriteTask(viewModel.favoriteSource, FavoriteWallpaper.createInstance(current)));
            }
        }
    }

    public DetailFavoriteClickListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
