/*
 * Observer that forwards each loaded wallpaper list to the adapter's differ.
 */
package app.wallpaper.fragment.observer;

import androidx.lifecycle.Observer;

import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperListFragment;

import java.util.ArrayList;
import java.util.List;

/** Submits a copy of the loaded wallpapers to the list adapter. */
public final class ListDataObserver implements Observer<List<WallPaperMaterial>> {
  public final WallpaperListFragment fragment;
  public ListDataObserver(WallpaperListFragment fragment) { this.fragment = fragment; }
  /**
   * A new ArrayList is submitted because AsyncListDiffer ignores a submission of the same list
   * instance; the copy makes it diff and apply every change.
   */
  @Override
  public final void onChanged(List<WallPaperMaterial> list) { fragment.adapter.differ.submitList(new ArrayList<>(list)); }
}
