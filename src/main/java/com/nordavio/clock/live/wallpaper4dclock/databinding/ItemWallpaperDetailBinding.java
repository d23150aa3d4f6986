/*
 * Binds the wallpaper detail item layout, a FrameLayout root whose descendants include an image
 * view, a WallPaperTextureView player and time and date labels. inflate inflates the layout
 * unattached, adds it to the parent only when asked, and hands the root to bind, which looks up
 * each view by id and builds the binding only when all four are found.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.views.WallPaperTextureView;

public final class ItemWallpaperDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WallPaperTextureView playerView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView dateView;

  public ItemWallpaperDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull WallPaperTextureView playerView, @NonNull TextView timeView,
      @NonNull TextView dateView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playerView = playerView;
    this.timeView = timeView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets that container's layout params, while attaching is
    // left to the next step; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block keeps id set to the view being looked up; a missing view breaks out with
    // that id still in place, so a layout lacking player_view reports player_view and time_view
    // and date_view are never searched.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.player_view;
      WallPaperTextureView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new ItemWallpaperDetailBinding((FrameLayout) rootView, imageView, playerView,
          timeView, dateView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
