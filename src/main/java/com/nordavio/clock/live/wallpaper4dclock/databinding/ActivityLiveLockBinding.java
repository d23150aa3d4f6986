/*
 * Gives typed access to the activity_live_lock layout, whose ConstraintLayout root holds a
 * WallPaperTextureView and a LockerSliderView. Inflation goes through bind, which looks up the
 * texture view first and the slider second. Only when both exist does it build the binding;
 * otherwise it throws with the missing id. Callers use getRoot as the content view and reach the
 * two custom views through the final fields.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.views.LockerSliderView;
import com.nordavio.clock.live.wallpaper4dclock.views.WallPaperTextureView;

public final class ActivityLiveLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WallPaperTextureView textureView;

  @NonNull
  public final LockerSliderView sliderView;

  public ActivityLiveLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull WallPaperTextureView textureView, @NonNull LockerSliderView sliderView) {
    this.rootView = rootView;
    this.textureView = textureView;
    this.sliderView = sliderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so any attaching happens in one place, through
    // addView.
    View root = inflater.inflate(R.layout.activity_live_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveLockBinding bind(@NonNull View rootView) {
    int id;
    // The lookup result is assigned straight to the custom view type. A view with the right id but
    // a different class therefore fails with ClassCastException rather than with the missing-id
    // error.
    missingId: {
      id = R.id.textureView;
      WallPaperTextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.sliderView;
      LockerSliderView sliderView = rootView.findViewById(id);
      if (sliderView == null) {
        break missingId;
      }

      return new ActivityLiveLockBinding((ConstraintLayout) rootView, textureView, sliderView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/sliderView, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
