/*
 * Copies each new list of stored favourites into the list view model's materials live data, so the
 * list screen shows favourites through the same field as its other sources; the observer keeps no
 * state beyond that view model.
 */
package base.wallpaper.app.clock.core.ui.observer;

import androidx.lifecycle.Observer;

import com.nordavio.clock.live.wallpaper4dclock.data.model.FavoriteWallpaper;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.ui.viewmodel.WallPaperListViewModel;

import java.util.ArrayList;
import java.util.List;

/** Hands the stored favourites on. */
public final class FavoriteObserver implements Observer<List<FavoriteWallpaper>> {
    public final WallPaperListViewModel viewModel;

    public FavoriteObserver(WallPaperListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(List<FavoriteWallpaper> favorites) {
        // The ArrayList copy widens the elements to WallPaperMaterial, the type the materials live
        // data holds; the favourites list must be non-null, since the ArrayList constructor throws
        // NullPointerException on null.
        viewModel.materials.setValue(new ArrayList<WallPaperMaterial>(favorites));
    }
}
