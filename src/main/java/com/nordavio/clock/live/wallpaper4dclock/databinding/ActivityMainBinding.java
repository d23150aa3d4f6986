/*
 * Binds the activity_main layout, whose root is a DrawerLayout holding two included sub-layouts.
 * bind finds the content view and wraps it in LayoutMainContentBinding, then finds the drawer
 * panel and wraps it in LayoutMainDrawerBinding. Callers reach the nested views through those two
 * child bindings. A missing container stops the sequence and raises a NullPointerException that
 * names its id.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.nordavio.clock.live.wallpaper4dclock.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final LayoutMainContentBinding contentLayout;

  @NonNull
  public final LayoutMainDrawerBinding drawerPanel;

  public ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LayoutMainContentBinding contentLayout, @NonNull LayoutMainDrawerBinding drawerPanel) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.drawerPanel = drawerPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each container is wrapped as soon as it is found. So the content binding is already
      // created when the drawer panel turns out to be missing and the method throws.
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      LayoutMainContentBinding binding_content = LayoutMainContentBinding.bind(content);

      id = R.id.drawer_panel;
      View drawerPanel = rootView.findViewById(id);
      if (drawerPanel == null) {
        break missingId;
      }
      LayoutMainDrawerBinding binding_drawerPanel = LayoutMainDrawerBinding.bind(drawerPanel);

      // The root must be a DrawerLayout. Any other root type throws ClassCastException here, after
      // both sub-bindings have been created.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_content, binding_drawerPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
