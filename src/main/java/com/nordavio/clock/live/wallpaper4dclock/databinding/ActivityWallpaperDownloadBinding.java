/*
 * Binds the activity_wallpaper_download layout, which pairs a preview image with a
 * WallPaperTextureView and the same bottom and top bar sub-layouts used by the detail binding.
 * bind requires five views, looked up as preview image, card, texture view, bottom bar and top
 * bar, and throws at the first one that is absent. The two bars become LayoutDetailBottomBinding
 * and LayoutTopBarBinding. getRoot returns the ConstraintLayout root.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.views.WallPaperTextureView;

public final class ActivityWallpaperDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WallPaperTextureView textureView;

  @NonNull
  public final LayoutDetailBottomBinding bottomBar;

  @NonNull
  public final LayoutTopBarBinding topBar;

  public ActivityWallpaperDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull CardView facbook,
      @NonNull WallPaperTextureView textureView, @NonNull LayoutDetailBottomBinding bottomBar,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textureView = textureView;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so the binding always wraps the layout's own
    // root and never the parent.
    View root = inflater.inflate(R.layout.activity_wallpaper_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Its value differs from the image view id used by the detail binding.
      id = R.id.iv_download_preview;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // A CardView with this id is required. If it is absent, the message names facbook, and the
      // texture view and both bars are never searched for.
      id = R.id.facbook;
      CardView facbook = rootView.findViewById(id);
      if (facbook == null) {
        break missingId;
      }

      id = R.id.textureView;
      // Lookups are scoped to this root, so sharing the textureView id with the live-lock layout
      // causes no clash.
      WallPaperTextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // Each bar is wrapped right after it is found, so the bottom bar's binding already exists if
      // the top bar then turns out to be missing.
      LayoutDetailBottomBinding binding_bottomBar = LayoutDetailBottomBinding.bind(bottomBar);

      id = R.id.topBar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // Five lookups succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityWallpaperDownloadBinding((ConstraintLayout) rootView, imageView, facbook,
          textureView, binding_bottomBar, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
