/*
 * Checks the drawer's live-lock switch on a MainActivity started without overlay permission.
 * Switching it on selects the switch, sets the application's liveLock flag and shows one
 * permission dialog, and a second activity also shows the switch selected. The dialog count is
 * taken after start-up, so only dialogs caused by the switch count, and a later
 * checkOverlayPermission call must not add another. Clicking the dialog's title closes it and
 * starts the permission request screen, and a second switch click turns the flag and the stored
 * live_lock value off.
 */
package app.wallpaper.detail.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.config.AppConfig;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.app.Wall4dClockApplication;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityMainBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class LiveLockToggleListenerTest {

    private static View liveLockSwitch(MainActivity activity) {
        return ((ActivityMainBinding) activity.binding).drawerPanel.liveLockSwitch;
    }

    @Test
    public void switchTurnsLiveLockOnAndAsksOnceForOverlays() {
        // Without overlay permission, turning the switch on leads to the permission dialog.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        int dialogs = ShadowDialog.getShownDialogs().size();

        liveLockSwitch(activity).performClick();
        assertTrue(liveLockSwitch(activity).isSelected());
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(Wall4dClockApplication.instance.liveLock);
        // A newly built activity also shows the switch selected, so the state outlives this
        // activity instance.
        assertTrue(liveLockSwitch(Robolectric.buildActivity(MainActivity.class).setup().get()).isSelected());
        activity.checkOverlayPermission();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking permission_title both dismisses the dialog and starts the request activity.
        dialog.findViewById(R.id.permission_title).performClick();
        assertFalse(dialog.isShowing());
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UtilsTransActivity.class.getName(), request.getComponent().getClassName());
        // utilcodex's request screen, asked for the draw-overlays type (3).
        assertEquals(3, request.getIntExtra("TYPE", -1));

        liveLockSwitch(activity).performClick();
        // The default of true means this passes only if live_lock was actually written as false.
        assertFalse(AppConfig.Holder.INSTANCE.mmkv.getBoolean("live_lock", true));
        assertFalse(Wall4dClockApplication.instance.liveLock);
    }
}
