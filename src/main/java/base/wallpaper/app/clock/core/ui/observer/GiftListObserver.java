/*
 * Turns each change of the daily-gift list into a new materials list on the list view model,
 * building a fresh list on every call so the published list is never the gift list object itself.
 */
package base.wallpaper.app.clock.core.ui.observer;

import androidx.lifecycle.Observer;

import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.ui.viewmodel.WallPaperListViewModel;
import com.nordavio.clock.live.wallpaper4dclock.wallpaper.wallgift.WallpaperDailyGift;

import java.util.ArrayList;
import java.util.List;

/** Hands the gift list on; a cleared list gives none. */
public final class GiftListObserver implements Observer<List<WallpaperDailyGift>> {
    public final WallPaperListViewModel viewModel;

    public GiftListObserver(WallPaperListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(List<WallpaperDailyGift> gifts) {
        List<WallPaperMaterial> materials = new ArrayList<>();
        // A null gift list, as when the source is cleared, leaves the new list empty, so observers
        // of materials receive an empty list rather than null.
        if (gifts != null) {
            materials.addAll(gifts);
        }
        viewModel.materials.setValue(materials);
    }
}
