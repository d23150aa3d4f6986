/*
 * Checks the live lock screen: with the live-lock setting on, a screen-off broadcast starts
 * LiveLockActivity, which shows the home wallpaper settings and the current time and finishes
 * after a long enough slide. setUp puts the keyguard in restricted input mode and points the home
 * settings at a type-1 image, and tearDown undoes the static state so each test starts alike. The
 * last two tests show the activity finishing at once when either precondition is missing.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.common.ui.util.UiUtils;
import app.config.AppConfig;
import app.data.settings.WallpaperSettings;

import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityLiveLockBinding;
import com.nordavio.clock.live.wallpaper4dclock.utils.LockerScreenReceiver;
import com.nordavio.clock.live.wallpaper4dclock.views.LockerSliderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LiveLockActivityTest {
    private Application app;
    /**
     * The home-screen settings object itself, kept so a test can check the activity shows this
     * same instance and tearDown can clear its path.
     */
    private WallpaperSettings home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper(); // the application's deferred start-up
        // Restricted input mode is how these tests mark the device as locked;
        // closesWhenTheDeviceIsNotLocked clears it.
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        home = WallpaperSettings.getHomeSettings();
        home.wallpaperType = 1;
        // The path only needs to be non-empty; no file is written there.
        home.wallpaperPath = app.getFilesDir() + "/home.jpg";
    }

    @After
    public void tearDown() {
        home.wallpaperPath = "";
        // Clears the receiver's static instance so it doesn't carry over into the next test.
        LockerScreenReceiver.instance = null;
    }

    /**
     * Sends down, move and up at x 100, with y going from 100 px to 100 px plus the drag converted
     * from dp to pixels; all three events share one timestamp.
     */
    private void drag(LockerSliderView slider, float dp) {
        long now = SystemClock.uptimeMillis();
        float[] ys = {0, dp, dp};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], 100, 100 + UiUtils.dp2px(ys[i]), 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void screenOffOpensLockScreenThatALongSlideCloses() {
        AppConfig.Holder.INSTANCE.liveLock.setValue(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveLockActivity.class.getName(), started.getComponent().getClassName());

        LiveLockActivity activity = Robolectric.buildActivity(LiveLockActivity.class, started).setup().get();
        ActivityLiveLockBinding binding = (ActivityLiveLockBinding) activity.binding;
        assertTrue(shadowOf(activity).getShowWhenLocked());
        assertSame(home, binding.textureView.settings);
        // The slider shows the current time formatted as HH:mm.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), binding.sliderView.binding.tvTime.getText().toString());
        // A 60 dp drag leaves the activity open and a 130 dp drag finishes it, so the close
        // threshold lies between the two.
        drag(binding.sliderView, 60);
        assertFalse(activity.isFinishing());
        drag(binding.sliderView, 130);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenOffWithLiveLockOffOpensNothing() {
        AppConfig.Holder.INSTANCE.liveLock.setValue(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void closesAtOnceWithoutHomeWallpaper() {
        home.wallpaperPath = "";
        assertTrue(Robolectric.buildActivity(LiveLockActivity.class).setup().get().isFinishing());
    }

    @Test
    public void closesWhenTheDeviceIsNotLocked() {
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(false);
        assertTrue(Robolectric.buildActivity(LiveLockActivity.class).setup().get().isFinishing());
    }
}
