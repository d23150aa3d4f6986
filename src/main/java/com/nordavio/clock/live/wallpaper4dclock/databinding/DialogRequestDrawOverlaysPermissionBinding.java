/*
 * Binds the dialog_request_draw_overlays_permission layout. bind checks four views under the root
 * in order (title, content container, subtitle and message) and builds the binding only when all
 * of them exist. It exposes the title and message text views as final fields. The root must be a
 * ConstraintLayout, and getRoot returns it.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordavio.clock.live.wallpaper4dclock.R;

public final class DialogRequestDrawOverlaysPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  public DialogRequestDrawOverlaysPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView subtitleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestDrawOverlaysPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestDrawOverlaysPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied later through addView, so the parent argument here only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_request_draw_overlays_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestDrawOverlaysPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is permission_title although the field is titleText. A failure reports the resource
      // name, permission_title, not the field name.
      id = R.id.permission_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // The container is checked under the same rule as the text views: its absence alone is
      // enough to throw.
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.permission_subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      // The message view is looked up last. If only it is absent, the three earlier views have
      // been found and the error names messageText.
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException for any other root type.
      return new DialogRequestDrawOverlaysPermissionBinding((ConstraintLayout) rootView, titleText,
          layoutContent, subtitleText, messageText);
    }
    // If an id has no matching resource, getResourceName throws Resources.NotFoundException
    // before the intended message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
