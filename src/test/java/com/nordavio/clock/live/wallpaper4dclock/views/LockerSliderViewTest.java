/*
 * Checks LockerSliderView's vertical drag by dispatching touches straight to the view. It reads
 * the alpha and scale of the lock and unlock content and counts listener calls. A drag of 120 dp
 * is expected to leave both fades at half. A release at exactly 120 dp unlocks, and a shorter
 * release animates back.
 */
package com.nordavio.clock.live.wallpaper4dclock.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.common.ui.util.UiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockerSliderViewTest {
    private LockerSliderView slider;
    private int completed;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        slider = new LockerSliderView(activity);
        activity.setContentView(slider);
        slider.setListener(() -> completed++);
        ShadowLooper.idleMainLooper();
    }

    private void touch(int action, float dp) {
        // The event sits at x 100 and y 100 plus the dp converted to pixels. A drag distance is
        // therefore the dp difference from the ACTION_DOWN at 0. Recycling returns the event to
        // the pool after dispatch.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, 100 + UiUtils.dp2px(dp), 0);
        slider.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragFadesOverTwiceTheUnlockDistance() {
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 120);
        // Half of each fade after 120 dp means the fade spans 240 dp. At that point the lock
        // content is expected to have shrunk to 0.875.
        assertEquals(0.5f, slider.binding.lockContent.getAlpha(), 0.02f);
        assertEquals(0.5f, slider.binding.unlockContent.getAlpha(), 0.02f);
        assertEquals(0.875f, slider.binding.lockContent.getScaleX(), 0.01f);
    }

    @Test
    public void releaseAtExactly120dpUnlocks() {
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 120);
        assertEquals(1, completed);
    }

    @Test
    public void shortReleaseSpringsBack() {
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 60);
        touch(MotionEvent.ACTION_UP, 60);
        // Advances the main looper 500 ms so the spring-back animation reaches its end values
        // before they are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, completed);
        assertEquals(1f, slider.binding.lockContent.getAlpha(), 0.001f);
        assertEquals(0f, slider.binding.unlockContent.getAlpha(), 0.001f);
    }
}
