/*
 * Drives the rate prompt that UiUtils.showRateDialog opens on a bare Robolectric activity,
 * reaching its stars, hint text and button by view id. showPrompt clears the rate_prefs MMKV store
 * and captures the dialog. Each tap clicks a view and then runs the main looper for a second, so
 * posted UI work and dismissals settle before the assertions. The tests cover the star fill and
 * hint, the two outgoing intents chosen by the rating, the fallback when no store activity
 * resolves, and that closing by icon leaves rate_or_feedback unset.
 */
package app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ui.util.UiUtils;
import com.nordavio.clock.live.wallpaper4dclock.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    /**
     * Star ids in left-to-right order; filledStars relies on this order to check that the filled
     * stars are contiguous from the first.
     */
    static final int[] STARS = {R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5};

    Activity activity;
    RateDialog dialog;
    /**
     * An array, because the dismiss lambda cannot assign a captured local boolean.
     */
    boolean[] dismissed = new boolean[1];

    @Before
    public void showPrompt() {
        MMKV.mmkvWithID("rate_prefs").clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UiUtils.showRateDialog(activity, d -> dismissed[0] = true);
        dialog = (RateDialog) ShadowDialog.getLatestDialog();
    }

    View view(int id) {
        return dialog.findViewById(id);
    }

    void tap(int id) {
        view(id).performClick();
        // One second of looper time lets delayed or posted work from the click run before the test
        // inspects the state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    String hint() {
        return ((TextView) view(R.id.txt_rate)).getText().toString();
    }

    /** How many stars show the filled art, checking that they come first. */
    int filledStars() {
        int filled = 0;
        for (int i = 0; i < STARS.length; i++) {
            ImageView star = (ImageView) view(STARS[i]);
            // A star counts as filled when its drawable was built from rate_star_a, which avoids
            // comparing bitmaps.
            if (Shadows.shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.rate_star_a) {
                // filled equals i only while no earlier star was empty, so the pattern filled,
                // empty, filled fails at the third star.
                assertEquals("star " + (i + 1) + " filled after a gap", i, filled);
                assertEquals(1f, star.getAlpha(), 0f);
                filled++;
            }
        }
        return filled;
    }

    @Test
    public void promptShowsFiveEmptyStarsAndNoButton() {
        assertTrue(dialog.isShowing());
        assertEquals(0, filledStars());
        // With no rating yet, txt_rate is hidden; the same view shows the hint and acts as the
        // button.
        assertEquals(View.INVISIBLE, view(R.id.txt_rate).getVisibility());
    }

    @Test
    public void starsFillUpToTheTappedOneAndPickTheHint() {
        tap(R.id.iv_star_5);
        assertEquals(5, filledStars());
        assertEquals(activity.getString(R.string.cn_hs_xjy_wfyj), hint());
        assertEquals(View.VISIBLE, view(R.id.txt_rate).getVisibility());

        // Tapping a lower star after a higher one empties the stars above it, here going from 5 to
        // 2, and switches the hint.
        tap(R.id.iv_star_2);
        assertEquals(2, filledStars());
        assertEquals(activity.getString(R.string.cn_hs_xjy_kjjigfhp), hint());
    }

    @Test
    public void lowRatingButtonMailsSupportRecordsAndCloses() {
        // Four stars lead to the mail branch, while five lead to the store branch tested below.
        tap(R.id.iv_star_4);
        tap(R.id.txt_rate);
        Intent mail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version:1.0\nSystem Version:"));
        assertRatedAndClosed();
    }

    @Test
    public void fiveStarButtonOpensTheStoreRecordsAndCloses() {
        tap(R.id.iv_star_5);
        tap(R.id.txt_rate);
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals("Please give 5-stars to support us,Best wish to you.", ShadowToast.getTextOfLatestToast());
        assertRatedAndClosed();
    }

    @Test
    public void fiveStarButtonWithoutAStoreToastsAndStillCloses() {
        // checkActivities(true) makes Robolectric reject intents that no activity handles, so the
        // store intent fails and the toast fallback runs.
        Shadows.shadowOf(activity.getApplication()).checkActivities(true);
        tap(R.id.iv_star_5);
        tap(R.id.txt_rate);
        assertEquals("No Play Store installed on device", ShadowToast.getTextOfLatestToast());
        assertRatedAndClosed();
    }

    @Test
    public void closeIconClosesWithoutRecording() {
        tap(R.id.iv_rate_close);
        assertFalse(dialog.isShowing());
        assertTrue(dismissed[0]);
        // The close icon still fires the dismiss callback but records nothing under
        // rate_or_feedback.
        assertFalse(MMKV.mmkvWithID("rate_prefs").getBoolean("rate_or_feedback", false));
    }

    void assertRatedAndClosed() {
        assertTrue(MMKV.mmkvWithID("rate_prefs").getBoolean("rate_or_feedback", false));
        assertFalse(dialog.isShowing());
        assertTrue(dismissed[0]);
    }
}
