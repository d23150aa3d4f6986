/*
 * Holds the views of the activity_wallpaper_detail screen: a preview image, a bottom bar and a top
 * bar each wrapped in their own binding, and a ViewPager2. bind resolves them in the order image,
 * bottom bar, top bar, pager, turning each bar into its child binding as soon as it is found. It
 * gives up at the first id that is absent. The root is a ConstraintLayout, returned by getRoot.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nordavio.clock.live.wallpaper4dclock.R;

public final class ActivityWallpaperDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LayoutDetailBottomBinding bottomBar;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityWallpaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LayoutDetailBottomBinding bottomBar,
      @NonNull LayoutTopBarBinding topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach passed as true, LayoutInflater would return the parent. Passing false and adding
    // afterwards keeps the returned binding rooted at the inflated layout itself in both branches.
    View root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, which lets the code after the block report the
    // exact failing id. For example, a missing viewPager leaves id at R.id.viewPager after the
    // three earlier views have succeeded.
    missingId: {
      // The message on failure still names it through getResourceName.
      id = R.id.iv_preview;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The bar is found as a plain View, and only its child binding is kept, so the bar's inner
      // views are reached through bottomBar rather than through a View field.
      LayoutDetailBottomBinding binding_bottomBar = LayoutDetailBottomBinding.bind(bottomBar);

      id = R.id.topBar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All four lookups succeeded. The ConstraintLayout cast is the last thing that can fail
      // before the binding is returned.
      return new ActivityWallpaperDetailBinding((ConstraintLayout) rootView, imageView,
          binding_bottomBar, binding_topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
