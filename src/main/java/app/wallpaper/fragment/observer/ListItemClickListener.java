/*
 * OnItemClickListener with no behaviour of its own that carries a WallpaperListFragment.
 * ItemClickListener casts the adapter's listener to this type to reach the fragment.
 */
package app.wallpaper.fragment.observer;

import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperListFragment;

import app.wallpaper.list.click.OnItemClickListener;

/** Item click receiver that belongs to a wallpaper list fragment. */
public final class ListItemClickListener implements OnItemClickListener<WallPaperMaterial> {
    public final WallpaperListFragment fragment;
    public ListItemClickListener(WallpaperListFragment fragment) { this.fragment = fragment; }
}
