package com.nordavio.clock.live.wallpaper4dclock.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.UtilsTransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class DrawOverlaysPermissionDialogTest {

    @Test
    public void titleTapAsksForTheOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DrawOverlaysPermissionDialog.Builder builder = new DrawOverlaysPermissionDialog.Builder(activity);
        builder.show();
        assertTrue(builder.dialog.isShowing());

        builder.binding.titleText.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(builder.dialog.isShowing());
        Application app = RuntimeEnvironment.getApplication();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(UtilsTransActivity.class.getName(), request.getComponent().getClassName());
        // utilcodex's request screen, asked for the draw-overlays type (3).
        assertEquals(3, request.getIntExtra("TYPE", -1));
    }
}
