/*
 * Splash screen that shows the launch title in gradient text. Once initialisation completes, it
 * asks the sync manager to request all data and schedules a runnable on the main handler that
 * moves on after 1600 ms.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.activity;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.wallpaper.manager.SyncManager;
import app.dialog.base.MainThreadHandlerHolder;
import app.wallpaper.detail.listener.LaunchToMainRunnable;
import app.clock.live.wallpaper.core.text.SpannableTextHelper;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.base.BaseActivity;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityLaunchBinding;

public class LaunchActivity extends BaseActivity {
    public static final int MODE_DEFAULT = 0;

    @NonNull
    @Override
    public ViewBinding createBinding() {
        return ActivityLaunchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInitComplete() {
        SyncManager.InstanceHolder.instance.requestAll();
        // The delay is fixed at 1.6 seconds whether or not requestAll has finished, and the
        // runnable keeps a reference to this activity until it runs.
        MainThreadHandlerHolder.mainHandler.postDelayed(new LaunchToMainRunnable(this), 1600L);
    }

    @Override
    public void initViews() {
        // The two colors form the gradient of the title, from gradient_start to gradient_end.
        int startColor = this.getResources().getColor(R.color.gradient_start);
        int endColor = this.getResources().getColor(R.color.gradient_end);
        String title = this.getResources().getString(R.string.launch_title);
        ((ActivityLaunchBinding) this.binding).primaryText.setText(SpannableTextHelper.createGradientText(title, new int[]{startColor, endColor}, null, 0));
    }
}
