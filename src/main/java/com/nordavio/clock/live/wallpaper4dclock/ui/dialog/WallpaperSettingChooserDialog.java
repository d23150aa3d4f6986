/*
 * Builds the chooser dialog that applies the current material to the home screen, the lock screen
 * or both, together with an HD-scroll checkbox. The builder's setListener must be called with a
 * DetailActivityHolder before a click does anything. Each button calls WallpaperDetailActivity's
 * static apply methods on the holder's activity, then calls its getMaterialTag. A change to the
 * checkbox is then stored and published through AppConfig, and the dialog closes.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.config.AppConfig;
import app.wallpaper.detail.listener.DetailActivityHolder;
import app.wallpaper.permission.ChooserDialogListener;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.base.BaseDialog;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.databinding.DialogWallpaperSettingChooserBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;

import java.util.HashMap;

public final class WallpaperSettingChooserDialog {

    public static class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        /**
         * The click handler casts this to DetailActivityHolder. While it is null, a button click
         * only dismisses the dialog.
         */
        public ChooserDialogListener listener;
        public final DialogWallpaperSettingChooserBinding binding;
        /**
         * Holds the last stored HD-scroll value, so a click writes the setting only when the
         * checkbox differs from it.
         */
        public boolean hdScrollEnabled;

        public Builder(FragmentActivity activity) {
            super(activity);
            this.binding = DialogWallpaperSettingChooserBinding.inflate(
                    LayoutInflater.from(activity), new FrameLayout(activity), false);
            setContentView(this.binding.rootView);

            this.binding.btnLockAndHome.setOnClickListener(this);
            this.binding.btnLockScreen.setOnClickListener(this);
            this.binding.btnHomeScreen.setOnClickListener(this);

            // Reads the same key that loadConfig decodes, with the same default of true, so a
            // first run shows the box checked.
            this.hdScrollEnabled = AppConfig.Holder.INSTANCE.mmkv.getBoolean(
                    "hd_scroll_enable", true);
            this.binding.checkBox.setChecked(this.hdScrollEnabled);
        }

        @Override
        public void onClick(View view) {
            boolean hdScrollChecked;

            if (this.listener != null) {
                int viewId = view.getId();
                // Reads the checkbox once so every call and event key in this click sees the same
                // value.
                hdScrollChecked = this.binding.checkBox.isChecked();

                if (viewId == R.id.btn_home_screen) {
                    // Home screen only
                    DetailActivityHolder actionHolder = (DetailActivityHolder) this.listener;
                    // Home screen: only setAsWallpaper runs.
                    WallpaperDetailActivity.setAsWallpaper(actionHolder.activity, hdScrollChecked);
                    HashMap<String, String> eventMap = new HashMap<>();
                    // The "_3d" keys are chosen only when HD scroll is checked and the material
                    // type is 1. For example, checked with type 1 on the home button gives
                    // click_3d=home; unchecked gives click=home.
                    if (hdScrollChecked && actionHolder.activity.currentMaterial.getType() == 1) {
                        eventMap.put("click_3d", "home");
                        WallPaperMaterial material = actionHolder.activity.currentMaterial;
                        eventMap.put("clickHome_3d", material != null ? material.getName() : "unknown");
                    } else {
                        eventMap.put("click", "home");
                        WallPaperMaterial material = actionHolder.activity.currentMaterial;
                        eventMap.put("clickHome", material != null ? material.getName() : "unknown");
                    }
                    WallpaperDetailActivity activity = actionHolder.activity;
                    activity.getMaterialTag(activity.currentMaterial);

                } else if (viewId == R.id.btn_lock_screen) {
                    // Lock screen only
                    DetailActivityHolder actionHolder = (DetailActivityHolder) this.listener;
                    // Lock screen: only applyLive runs, with true as its last argument.
                    WallpaperDetailActivity.applyLive(actionHolder.activity, hdScrollChecked, true);
                    HashMap<String, String> eventMap = new HashMap<>();

                    if (hdScrollChecked && actionHolder.activity.currentMaterial.getType() == 1) {
                        eventMap.put("click_3d", "lock");
                        WallPaperMaterial material = actionHolder.activity.currentMaterial;
                        eventMap.put("clickLock_3d", material != null ? material.getName() : "unknown");
                    } else {
                        eventMap.put("click", "lock");
                        WallPaperMaterial material = actionHolder.activity.currentMaterial;
                        eventMap.put("clickLock", material != null ? material.getName() : "unknown");
                    }
                    WallpaperDetailActivity activity = actionHolder.activity;
                    activity.getMaterialTag(activity.currentMaterial);

                } else if (viewId == R.id.btn_lock_and_home) {
                    // Home and lock screen
                    DetailActivityHolder actionHolder = (DetailActivityHolder) this.listener;
                    // Both screens: applyLive runs with false as its last argument, and only then
                    // setAsWallpaper.
                    WallpaperDetailActivity.applyLive(actionHolder.activity, hdScrollChecked, false);
                    WallpaperDetailActivity.setAsWallpaper(actionHolder.activity, hdScrollChecked);
                    HashMap<String, String> eventMap = new HashMap<>();

                    if (hdScrollChecked && actionHolder.activity.currentMaterial.getType() == 1) {
                        eventMap.put("click_3d", "home_lock");
                        WallPaperMaterial material = actionHolder.activity.currentMaterial;
                        eventMap.put("clickHomeLock_3d", material != null ? material.getName() : "unknown");
                    } else {
                        eventMap.put("click", "home_lock");
                        WallPaperMaterial material = actionHolder.activity.currentMaterial;
                        eventMap.put("clickHomeLock", material != null ? material.getName() : "unknown");
                    }
                    WallpaperDetailActivity activity = actionHolder.activity;
                    activity.getMaterialTag(activity.currentMaterial);
                }

                // Example: stored true, user unchecks and taps a button; false goes to MMKV and to
                // the hdScrollEnable live data, and the field updates, so a second click with the
                // same state writes nothing.
                if (this.hdScrollEnabled != hdScrollChecked) {
                    this.hdScrollEnabled = hdScrollChecked;
                    AppConfig config = AppConfig.Holder.INSTANCE;
                    config.mmkv.putBoolean("hd_scroll_enable", this.hdScrollEnabled);
                    config.hdScrollEnable.setValue(this.hdScrollEnabled);
                }
            }

            // Dismisses after any click, whether or not a listener was set.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        }

        /**
         * Must be called before the dialog is shown for the buttons to apply anything.
         */
        public void setListener(ChooserDialogListener callback) {
            this.listener = callback;
        }
    }
}
