/*
 * Picks one group out of each loaded group list, using the index kept on the list view model, and
 * publishes that group's materials as the view model's materials; the other groups are ignored.
 */
package base.wallpaper.app.clock.core.ui.observer;

import androidx.lifecycle.Observer;

import com.nordavio.clock.live.wallpaper4dclock.data.model.RemoteWallpaperGroup;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.ui.viewmodel.WallPaperListViewModel;

import java.util.ArrayList;
import java.util.List;

/** Hands the materials of the view model's group on; a group past the end gives none. */
public final class SyncTaskObserver implements Observer<List<RemoteWallpaperGroup>> {
    public final WallPaperListViewModel viewModel;

    public SyncTaskObserver(WallPaperListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(List<RemoteWallpaperGroup> groups) {
        List<WallPaperMaterial> materials = new ArrayList<>();
        // Only an index below the size is read: with groupIndex 3 and two groups loaded, nothing
        // is added and an empty materials list is published.
        if (viewModel.groupIndex < groups.size()) {
            materials.addAll(groups.get(viewModel.groupIndex).getMaterial());
        }
        viewModel.materials.setValue(materials);
    }
}
