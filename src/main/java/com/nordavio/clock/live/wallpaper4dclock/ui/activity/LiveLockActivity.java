/*
 * Lock screen activity that draws the saved home wallpaper above the keyguard. It closes when the
 * slider completes or when the keyguard no longer restricts input. initViews sets the static
 * lockScreenActive flag and loads the wallpaper config. With a wallpaper path, it passes the
 * config to the texture view and starts a sensor ticker for types 1 and 2; otherwise it shows the
 * system wallpaper and completes the slider. onStart and onStop resume and pause rendering and
 * register and unregister the ticker, whose events onSensorChanged forwards to the texture view.
 * onDestroy releases both.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.activity;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.SensorEvent;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.config.AppConfig;
import app.data.settings.WallpaperSettings;
import lib.wallpaper.app.core.engine.live.gl.sensor.FrameTicker;
import app.common.ui.util.UiUtils;

import com.nordavio.clock.live.wallpaper4dclock.app.Wall4dClockApplication;
import com.nordavio.clock.live.wallpaper4dclock.base.BaseActivity;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityLiveLockBinding;
import com.nordavio.clock.live.wallpaper4dclock.views.LockerSliderView;

public class LiveLockActivity extends BaseActivity implements FrameTicker.FrameListener {
    /**
     * Static, so it can be read without an instance; set true in initViews and cleared only in
     * finish.
     */
    public static boolean lockScreenActive;
    /**
     * True only when a wallpaper path was found; it gates resumeRendering in onStart and
     * pauseRendering in onStop.
     */
    public boolean hasLocalWallpaper;
    public WallpaperSettings wallpaperConfig;
    public FrameTicker sensorTicker;

    @NonNull
    @Override
    public ViewBinding createBinding() {
        return ActivityLiveLockBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInitComplete() {

    }

    @Override
    public void finish() {
        super.finish();
        lockScreenActive = false;
    }

    @Override
    public void initViews() {
        lockScreenActive = true;
        // Show this activity above the keyguard.
        if (Build.VERSION.SDK_INT < 27) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            this.setShowWhenLocked(true);
        }

        this.wallpaperConfig = AppConfig.Holder.INSTANCE.getHomeWallpaper();
        UiUtils.setStatusBarColor(this, 0);
        ((ActivityLiveLockBinding) this.binding).sliderView.setListener(new LockerSliderView.SliderListener() {
            public void onSlideStart() {
            }

            public void onSlideProgress(float progress) {
            }

            public void onSlideComplete() {
                LiveLockActivity.this.finish();
            }

            public void onSlideRest() {
            }
        });
        // A null config or an empty path both take the fallback branch.
        if (this.wallpaperConfig != null && !TextUtils.isEmpty(this.wallpaperConfig.wallpaperPath)) {
            if (this.wallpaperConfig.wallpaperType == 1 || this.wallpaperConfig.wallpaperType == 2) {
                // Only wallpaper types 1 and 2 receive sensor input; every other type leaves
                // sensorTicker null.
                this.sensorTicker = new FrameTicker(this.getApplicationContext(), this, 60);
            }

            this.hasLocalWallpaper = true;
            ((ActivityLiveLockBinding) this.binding).textureView.setLocalWallpaperPath(this.wallpaperConfig);
        } else {
            // Without a usable wallpaper, the window shows the system wallpaper and the slider is
            // driven to completion at once.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            ((ActivityLiveLockBinding) this.binding).sliderView.onSlideComplete();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ActivityLiveLockBinding) this.binding).textureView.releaseResources();
        // Unregistering and then nulling means later lifecycle calls skip the ticker.
        if (this.sensorTicker != null) {
            this.sensorTicker.unregister();
            this.sensorTicker = null;
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyguardManager keyguardManager = Wall4dClockApplication.instance.keyguardManager;
        // inKeyguardRestrictedInputMode returning false means the device is not locked, so there
        // is nothing to cover and the activity closes; onStart makes the same check.
        if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            this.finish();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        KeyguardManager keyguardManager = Wall4dClockApplication.instance.keyguardManager;
        if (keyguardManager != null && !keyguardManager.inKeyguardRestrictedInputMode()) {
            this.finish();
        } else {
            // Rendering and sensor input start only while still locked, paired with the pause and
            // unregister in onStop.
            if (this.hasLocalWallpaper) {
                ((ActivityLiveLockBinding) this.binding).textureView.resumeRendering();
            }

            if (this.sensorTicker != null) {
                this.sensorTicker.register();
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart, so the texture view does not render and the sensors are not listened to
        // while the activity is hidden.
        if (this.hasLocalWallpaper) {
            ((ActivityLiveLockBinding) this.binding).textureView.pauseRendering();
        }

        if (this.sensorTicker != null) {
            this.sensorTicker.unregister();
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        ((ActivityLiveLockBinding) this.binding).textureView.setSensorEvent(event);
    }
}
