/*
 * Holds typed references to the views of the activity_favorite layout, so callers need not look
 * them up again. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * the divider, the frame layout and the top bar under that root, in that order, and wraps the top
 * bar in its own LayoutTopBarBinding. The result is a binding whose getRoot returns the
 * ConstraintLayout root, with every field final and set once in the constructor.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordavio.clock.live.wallpaper4dclock.R;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LayoutTopBarBinding topBar;

  public ActivityFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull View contentView,
      @NonNull FrameLayout frameLayout, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.frameLayout = frameLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root that gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params.
    // Attaching is done afterwards by addView, which means bind sees the layout's own root in both
    // cases.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the view that was not
    // found. For example, if frame_layout is absent, the divider has already been found, the top
    // bar is never searched for, and the message names frame_layout.
    missingId: {
      // FragmentWallpaperGroupBinding looks up the same value for its divider.
      id = R.id.divider;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, and
      // this happens only after all three lookups have succeeded.
      return new ActivityFavoriteBinding((ConstraintLayout) rootView, contentView, frameLayout,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
