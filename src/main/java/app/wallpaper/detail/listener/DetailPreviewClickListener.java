/*
 * Toggles the phone preview from the detail screen's bottom bar. The new value is the inverse of
 * the button's selected state. It is saved to MMKV under phone_preview, pushed to the repository's
 * phonePreview value, and shown on the button.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import app.config.AppConfig;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityWallpaperDetailBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;

import java.util.HashMap;

public final class DetailPreviewClickListener implements View.OnClickListener {

    public final WallpaperDetailActivity activity;

    @Override
    public final void onClick(View v) {
        boolean checked = !((ActivityWallpaperDetailBinding) activity.binding).bottomBar.btnPreview.isSelected();
        HashMap<String, String> map = new HashMap<>();
        map.put("checked", checked ? "true" : "false");
        map.put("location", "detail");
        AppConfig config = activity.viewModel.repository;
        // The value is stored first so it persists, then set on phonePreview so any observer of
        // that value sees the new state.
        config.mmkv.putBoolean("phone_preview", checked);
        config.phonePreview.setValue(checked);
        ((ActivityWallpaperDetailBinding) activity.binding).bottomBar.btnPreview.setSelected(checked);
    }

    public DetailPreviewClickListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
