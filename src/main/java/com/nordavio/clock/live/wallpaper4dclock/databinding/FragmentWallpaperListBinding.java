/*
 * Binds the wallpaper list layout, whose root view is itself the RecyclerView, so rootView and
 * recyclerView refer to the same object. Both inflate forms inflate the layout and pass the root
 * to bind, which checks it and casts it.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordavio.clock.live.wallpaper4dclock.R;

/**
 * Binding for the wallpaper list fragment: the root is the grid's RecyclerView itself.
 */
public final class FragmentWallpaperListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentWallpaperListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallpaper_list, parent, false);
    // The layout is always inflated unattached and added by hand only when asked; with
    // attachToParent true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperListBinding bind(@NonNull View rootView) {
    // Only null is checked; a root that is not a RecyclerView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView recyclerView = (RecyclerView) rootView;
    // The same view is passed for both fields because the layout has no wrapper around the list.
    return new FragmentWallpaperListBinding(recyclerView, recyclerView);
  }
}
