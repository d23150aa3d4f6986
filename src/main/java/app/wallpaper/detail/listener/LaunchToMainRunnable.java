/*
 * Runnable for the launch screen that starts MainActivity and then finishes the launch activity,
 * so going back from the main screen does not return to the launch screen.
 */
package app.wallpaper.detail.listener;

import android.content.Intent;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.LaunchActivity;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

public final class LaunchToMainRunnable implements Runnable {

    public final LaunchActivity activity;

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public LaunchToMainRunnable(LaunchActivity activity) {
        this.activity = activity;
    }
}
