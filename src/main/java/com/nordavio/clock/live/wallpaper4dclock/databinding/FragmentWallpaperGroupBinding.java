/*
 * Binds the fragment_wallpaper_group layout, a ConstraintLayout holding a background image, a
 * Group of content views, offline title and subtitle texts, a divider, a SmartRefreshLayout, a
 * TabLayout and a ViewPager. bind looks these up in that order, eight in all, and returns a
 * binding only when every one of them exists. Otherwise it throws a NullPointerException naming
 * the first absent id. getRoot returns the ConstraintLayout, and the group, texts, divider,
 * refresh layout, tabs and pager are exposed as final fields.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWallpaperGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager pager;

  public FragmentWallpaperGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull Group contentGroup, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View divider,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so a parent only supplies layout params. It is attached
    // by addView only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallpaper_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background image is the first required view, so a layout without it fails before any
      // other view is checked.
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.content_group;
      // A constraint Group is itself a view with an id, so it is found by findViewById like the
      // others and counts as required.
      Group contentGroup = rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      // The divider's value is the same one ActivityFavoriteBinding uses for contentView.
      id = R.id.offline_title;
      // The titleText field is bound to offline_title, so an error at this step names
      // offline_title, not titleText.
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.offline_subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is found as a plain View, so a view of any class with this id passes the
      // check.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The assignment casts the found view to SmartRefreshLayout. A view of another class with
      // this id throws ClassCastException instead of the missing-id error.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      // This is the androidx.viewpager ViewPager, unlike the ViewPager2 in
      // ActivityWallpaperDetailBinding, so any adapter set on it must be a PagerAdapter.
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast to ConstraintLayout is the last check before the
      // binding is returned.
      return new FragmentWallpaperGroupBinding((ConstraintLayout) rootView, background,
          contentGroup, titleText, subtitleText, divider, refreshLayout, tabLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
