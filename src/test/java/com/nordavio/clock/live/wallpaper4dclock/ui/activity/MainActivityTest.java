/*
 * Covers the start-up path and the home screen, using Robolectric's main looper as the clock.
 * launchOpensHomeAfterDelay pins the hand-over between 1500 and 1600 ms. The home test checks each
 * tab's custom view against the pager adapter's stored bindings, toggles the drawer twice and
 * presses back twice. settle is shared with AppStart for the same drawer slide.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityLaunchBinding;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityMainBinding;
import com.nordavio.clock.live.wallpaper4dclock.databinding.TabMainItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The start: launch screen, then after 1.6 s the home screen with its three tabs; the menu button
 * toggles the drawer; back twice within a second leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchOpensHomeAfterDelay() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        CharSequence title = ((ActivityLaunchBinding) launch.binding).primaryText.getText();
        // The title is compared with a string resource looked up by its numeric id.
        assertEquals(RuntimeEnvironment.getApplication().getString(2131623965), title.toString());

        // At 1500 ms the launch screen is still open; 100 ms more crosses the delay, which starts
        // MainActivity and finishes the launch screen.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(launch.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void homeShowsTabsDrawerAndExitsOnSecondBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ActivityMainBinding binding = (ActivityMainBinding) activity.binding;

        TabLayout tabs = binding.contentLayout.tabLayout;
        assertEquals(3, tabs.getTabCount());
        String[] labels = {"4k", "4d", "live"};
        for (int i = 0; i < labels.length; i++) {
            // The adapter keeps one binding per tab; each must exist, carry its label and be the
            // very view set on the tab.
            TabMainItemBinding item = activity.pagerAdapter.bindings.get(i);
            assertNotNull(item);
            assertEquals(labels[i], item.label.getText().toString());
            assertEquals(item.root, tabs.getTabAt(i).getCustomView());
        }

        binding.contentLayout.menuButton.performClick();
        settle(binding.rootView);
        assertTrue(binding.rootView.isDrawerOpen(binding.drawerPanel.scrollView));
        binding.contentLayout.menuButton.performClick();
        settle(binding.rootView);
        assertFalse(binding.rootView.isDrawerOpen(binding.drawerPanel.scrollView));

        // The first back only shows a toast and keeps the activity; the second, straight after,
        // finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(2131623996), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Runs the drawer's slide to its end, frame by frame, as drawing would. */
    public static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms, about 0.96 s of looper time; computeScroll steps the drawer's slide
        // each frame because nothing draws during the test.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }
}
