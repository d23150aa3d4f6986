package app.wallpaper.detail.listener;

import android.view.View;

import app.wallpaper.favorite.FavoriteRepository;
import app.wallpaper.favorite.HandleFavoriteTask;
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
        if (activity.currentMaterial != null && System.currentTimeMillis() - activity.lastFavoriteClickTime > 200L) {
            activity.lastFavoriteClickTime = System.currentTimeMillis();
            boolean favorite = activity.currentMaterial.isFavorite();
            WallPaperMaterial material = activity.currentMaterial;
            boolean newFavorite = !favorite;
            material.setFavorite(newFavorite);
            ((ActivityWallpaperDetailBinding) activity.binding).actionsLayout.favoriteButton.setSelected(newFavorite);
            if (favorite) {
                WallPaperListViewModel viewModel = activity.viewModel;
                WallPaperMaterial current = activity.currentMaterial;
                current.setFavorite(false);
                FavoriteRepository repository = viewModel.favoriteRepository;
                FavoriteWallpaper wallpaper = FavoriteWallpaper.createInstance(current);
                WallpaperDatabase.executor.execute(new HandleFavoriteTask(repository, wallpaper));
            } else {
                WallPaperListViewModel viewModel = activity.viewModel;
                WallPaperMaterial current = activity.currentMaterial;
                current.setFavorite(true);
                FavoriteRepository repository = viewModel.favoriteRepository;
                FavoriteWallpaper wallpaper = FavoriteWallpaper.createInstance(current);
                WallpaperDatabase.executor.execute(new InsertFavoriteTask(repository, wallpaper));
            }
        }
    }

    public DetailFavoriteClickListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
