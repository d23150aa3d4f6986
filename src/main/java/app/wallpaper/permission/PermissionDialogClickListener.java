/*
 * Click handler for the draw-overlays permission dialog. It dismisses the builder's dialog if one
 * exists, then asks for the permission only when PermissionUtils reports it missing.
 */
package app.wallpaper.permission;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.nordavio.clock.live.wallpaper4dclock.ui.dialog.DrawOverlaysPermissionDialog;

/** Dismisses the dialog and requests the draw-overlays permission if it is missing. */
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final DrawOverlaysPermissionDialog.Builder builder;

    public PermissionDialogClickListener(DrawOverlaysPermissionDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        // The builder may not have created a dialog yet, so dismiss is only called when one
        // exists.
        if (null != builder.dialog) {
            builder.dialog.dismiss();
        }
        if (!PermissionUtils.isGrantedDrawOverlays()) {
            // No callback is passed, so this handler is not told whether the user grants the
            // permission.
            PermissionUtils.requestDrawOverlays(null);
        }
    }
}
