/*
 * Binds the lock-screen slider layout, a FrameLayout root whose descendants include the
 * lockContent block, the unlockContent label and the date and time labels. Both inflate forms
 * inflate unattached and pass the root to bind, which finds each view by id and builds the binding
 * only when all four exist.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordavio.clock.live.wallpaper4dclock.R;

/**
 * Binding for the lock-screen slider layout: the clock block that fades out and the unlock label
 * that fades in.
 */
public final class LayoutLockerSliderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout lockContent;

  @NonNull
  public final TextView unlockContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  public LayoutLockerSliderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lockContent,
      @NonNull TextView unlockContent, @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.lockContent = lockContent;
    this.unlockContent = unlockContent;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockerSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_locker_slider, parent, false);
    // Attaching is done by hand after an unattached inflate; attachToParent true with a null
    // parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockerSliderBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order; the first one that returns null ends the block with id
    // still naming that view, so a missing tvDate is reported and tvTime is never searched.
    missingId: {
      id = R.id.lockContent;
      LinearLayout lockContent = rootView.findViewById(id);
      if (lockContent == null) {
        break missingId;
      }

      id = R.id.unlockContent;
      TextView unlockContent = rootView.findViewById(id);
      if (unlockContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Built only when every lookup succeeded; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new LayoutLockerSliderBinding((FrameLayout) rootView, lockContent, unlockContent,
          tvDate, tvTime);
    }
    // The failing id is turned into its resource name, so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
