/*
 * Forwards each loaded list of remote wallpaper groups to the group screen's view model, copying
 * it into a list of the generic group type that the view model's groups live data holds.
 */
package base.wallpaper.app.clock.core.ui.observer;

import androidx.lifecycle.Observer;

import com.nordavio.clock.live.wallpaper4dclock.data.model.RemoteWallpaperGroup;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperGroup;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.ui.viewmodel.WallPaperGroupViewModel;

import java.util.ArrayList;
import java.util.List;

/** Hands the loaded groups on to the group screen's view model. */
public final class GroupSourceObserver implements Observer<List<RemoteWallpaperGroup>> {
    public final WallPaperGroupViewModel viewModel;

    public GroupSourceObserver(WallPaperGroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(List<RemoteWallpaperGroup> groups) {
        // The copy is needed because a List of RemoteWallpaperGroup cannot be assigned to a List
        // of the wildcard group type, while the ArrayList constructor accepts it; a null groups
        // list throws here.
        viewModel.groups.setValue(new ArrayList<WallPaperGroup<? extends WallPaperMaterial>>(groups));
    }
}
