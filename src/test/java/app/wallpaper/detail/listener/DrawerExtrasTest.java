/*
 * Launches the real MainActivity and clicks drawer items through its view binding, then reads back
 * started intents, shown dialogs and toasts. home sets the mw_rt_js default before setup, so the
 * rate prompt's placement is fixed when the activity starts. click performs the click, drains the
 * main looper and returns the next started intent, or null if none was started. rate_in_count in
 * the rate_prefs MMKV store is not cleared between tests, so only its change within a test is
 * checked.
 */
package app.wallpaper.detail.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.rate.RateDialog;
import b.g.d.w.j;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityMainBinding;
import com.nordavio.clock.live.wallpaper4dclock.databinding.LayoutMainDrawerBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The home screen's rate prompt and the drawer's feedback, help, rate, action and featured items. */
@RunWith(RobolectricTestRunner.class)
public class DrawerExtrasTest {
    MainActivity activity;

    ActivityController<MainActivity> home(int ratePlace) {
        // The value must be in place before setup; the tests use 2 to show the prompt at start and
        // 0 to keep it away.
        j.a().setDefaults(Collections.singletonMap("mw_rt_js", "{\"rt_positon\":" + ratePlace + "}"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Drains work posted during creation, such as showing the prompt, so the tests see the
        // finished start-up state.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    LayoutMainDrawerBinding drawer() {
        return ((ActivityMainBinding) activity.binding).drawerPanel;
    }

    Intent click(View item) {
        item.performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static int shownCount() {
        return MMKV.mmkvWithID("rate_prefs").getInt("rate_in_count", 0);
    }

    @Test
    public void ratePromptShowsOnStartAndAfterApplyWhenPlacedThere() {
        // Read before launch, because earlier tests may already have raised the count.
        int count = shownCount();
        ActivityController<MainActivity> controller = home(2);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof RateDialog && first.isShowing());
        assertEquals(count + 1, shownCount());

        // newIntent delivers action_apply_success to the running activity, which shows a new
        // RateDialog and raises the count to count + 2.
        controller.newIntent(new Intent("action_apply_success"));
        assertTrue(ShadowDialog.getLatestDialog() != first);
        assertEquals(count + 2, shownCount());
    }

    @Test
    public void ratePromptStaysAwayElsewhere() {
        int count = shownCount();
        home(0);
        // Robolectric resets ShadowDialog between tests, so null means no dialog was shown in this
        // test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(count, shownCount());
    }

    @Test
    public void rateItemOpensTheRateDialog() {
        home(0);
        click(drawer().dialogItem);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
    }

    @Test
    public void feedbackMailsWithAppAndDeviceLines() {
        home(0);
        Intent mail = click(drawer().feedbackItem);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the message prints the whole mail body if the check fails.
        assertTrue(text, text.startsWith("App Name: Black WallPaper android\nApp Version:1.0\nSystem Version:"));
        assertTrue(text, text.contains("\nPhone:"));
    }

    @Test
    public void helpOpensTheLinkOrToastsWhenNothingCan() {
        home(0);
        Intent link = click(drawer().helpItem);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("https://docs.google.com/document/"));

        // From here on, intents that nothing resolves fail, so the second tap starts no activity
        // and the help item falls back to its toast.
        Shadows.shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(click(drawer().helpItem));
        assertEquals("no browser", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void actionItemSharesTheStoreLink() {
        home(0);
        Intent chooser = click(drawer().actionItem);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent itself travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
    }

    @Test
    public void featuredButtonClosesTheDrawer() {
        home(0);
        // Opened without animation so the drawer counts as open at once.
        activity.drawerLayout.openDrawer(activity.scrollView, false);
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.scrollView));
        click(drawer().featuredButton);
        // 30 frames of 20 ms give 600 ms of simulated time for the closing slide to finish.
        for (int frame = 0; frame < 30; frame++) {
            // No window is drawn here, so the drawer's slide is stepped by hand.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            activity.drawerLayout.computeScroll();
        }
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.scrollView));
    }
}
