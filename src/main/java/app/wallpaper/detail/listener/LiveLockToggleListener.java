/*
 * Toggles the live lock setting from the main screen's drawer switch. The new value is the inverse
 * of the switch's selected state. It is saved to MMKV under live_lock and set on the shared
 * AppConfig's liveLock value.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import app.config.AppConfig;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityMainBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

import java.util.HashMap;

public final class LiveLockToggleListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        boolean checked = !((ActivityMainBinding) activity.binding).drawerPanel.liveLockSwitch.isSelected();
        ((ActivityMainBinding) activity.binding).drawerPanel.liveLockSwitch.setSelected(checked);
        new HashMap<>().put("checked", checked ? "true" : "false");
        AppConfig config = AppConfig.Holder.INSTANCE;
        config.mmkv.putBoolean("live_lock", checked);
        config.liveLock.setValue(checked);
        // Only switching the setting on leads to the overlay permission check. overlayDialogShown
        // is reset to false just before that check runs.
        if (checked) {
            activity.overlayDialogShown = false;
            activity.checkOverlayPermission();
        }
    }

    public LiveLockToggleListener(MainActivity activity) {
        this.activity = activity;
    }
}
