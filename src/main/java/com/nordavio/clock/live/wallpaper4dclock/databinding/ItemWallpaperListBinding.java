/*
 * Binds one wallpaper grid cell. inflate inflates the cell layout unattached, adds it to the
 * parent only when asked, and passes the root to bind, which fills the three view fields or throws
 * a NullPointerException naming the first id it cannot find.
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

/**
 * Binding for one grid cell: the thumbnail, a badge and an ad tag.
 */
public final class ItemWallpaperListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final TextView adTag;

  public ItemWallpaperListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView badgeView, @NonNull TextView adTag) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.badgeView = badgeView;
    this.adTag = adTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, image, badge, ad tag; if badge_view is absent, id still holds it
    // when the block breaks, so the message names badge_view and ad_tag is never searched.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.badge_view;
      TextView badgeView = rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.ad_tag;
      TextView adTag = rootView.findViewById(id);
      if (adTag == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemWallpaperListBinding((FrameLayout) rootView, imageView, badgeView, adTag);
    }
    // The message uses the resource name of the id that failed, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
