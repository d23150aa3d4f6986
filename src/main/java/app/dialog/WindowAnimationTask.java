/*
 * Runnable that reapplies the animation style kept in a dialog holder to that dialog's window,
 * reading the holder when it runs rather than when it is built.
 */
package app.dialog;

import android.app.Dialog;
import android.view.Window;

import com.nordavio.clock.live.wallpaper4dclock.base.BaseDialog;

public final class WindowAnimationTask implements Runnable {
    public final BaseDialog.DialogHolder dialogHolder;

    // Applies the window animations only while the dialog is showing.
    @Override
    public final void run() {
        BaseDialog.DialogHolder holder = this.dialogHolder;
        Dialog dialog = holder.dialog;
        // A missing dialog, a hidden dialog or a null window each end the task quietly.
        if (dialog != null && dialog.isShowing()) {
            int currentAnimations = holder.windowAnimations;
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(currentAnimations);
            }
        }
    }

    public WindowAnimationTask(BaseDialog.DialogHolder holder) {
        this.dialogHolder = holder;
    }
}
