/*
 * When the observed WallpaperSettings value changes, every item of the fragment's adapter is
 * reported as changed so all rows rebind; the settings value itself is not read.
 */
package app.wallpaper.fragment.observer;

import androidx.lifecycle.Observer;

import com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperListFragment;

import app.data.settings.WallpaperSettings;

/** Rebinds all list items when the observed value changes. */
public final class ListChangeObserver implements Observer<WallpaperSettings> {
  public final WallpaperListFragment fragment;
  public ListChangeObserver(WallpaperListFragment fragment) { this.fragment = fragment; }
  @Override public final void onChanged(WallpaperSettings settings) { fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.getItemCount()); }
}
