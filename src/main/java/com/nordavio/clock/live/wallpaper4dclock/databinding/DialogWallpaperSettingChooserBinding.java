/*
 * Binds the dialog_wallpaper_setting_chooser layout, which holds three AppCompatTextView views
 * named for lock-and-home, lock and home screens, plus a title and an AppCompatCheckBox. bind
 * casts the root to ConstraintLayout first, then looks up the three buttons, the title and the
 * checkbox in that order, and throws with the first missing id. Callers get the buttons and the
 * checkbox as final fields and the root via getRoot.
 */
package com.nordavio.clock.live.wallpaper4dclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordavio.clock.live.wallpaper4dclock.R;

public final class DialogWallpaperSettingChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnLockAndHome;

  @NonNull
  public final AppCompatTextView btnLockScreen;

  @NonNull
  public final AppCompatTextView btnHomeScreen;

  @NonNull
  public final AppCompatCheckBox checkBox;

  public DialogWallpaperSettingChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView btnLockAndHome,
      @NonNull AppCompatTextView btnLockScreen, @NonNull AppCompatTextView btnHomeScreen,
      @NonNull TextView title, @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.btnLockAndHome = btnLockAndHome;
    this.btnLockScreen = btnLockScreen;
    this.btnHomeScreen = btnHomeScreen;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView does the attaching only when asked. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_wallpaper_setting_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWallpaperSettingChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type therefore throws
      // ClassCastException even when every id exists, and the same reference is passed as both
      // root and container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.btn_lock_and_home;
      // Assigning to AppCompatTextView casts the found view. A plain TextView with this id would
      // throw ClassCastException rather than count as missing.
      AppCompatTextView btnLockAndHome = rootView.findViewById(id);
      if (btnLockAndHome == null) {
        break missingId;
      }

      id = R.id.btn_lock_screen;
      AppCompatTextView btnLockScreen = rootView.findViewById(id);
      if (btnLockScreen == null) {
        break missingId;
      }

      id = R.id.btn_home_screen;
      AppCompatTextView btnHomeScreen = rootView.findViewById(id);
      if (btnHomeScreen == null) {
        break missingId;
      }

      id = R.id.title;
      // findViewById returns the first view with the id title in a depth-first search from the
      // root. The result therefore depends on the layout holding one view with that id.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // The checkbox is looked up last. If only it is absent, all four earlier views have been
      // found and the message names checkBox.
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // All five lookups succeeded, and the root was already cast above, so this cast cannot fail.
      return new DialogWallpaperSettingChooserBinding((ConstraintLayout) rootView, container,
          btnLockAndHome, btnLockScreen, btnHomeScreen, title, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
