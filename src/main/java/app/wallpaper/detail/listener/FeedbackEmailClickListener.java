/*
 * Opens a mail app with a prefilled feedback message. The subject is fixed, and the body lists the
 * app name, app version, Android release and device model, followed by a space for the user's
 * question.
 */
package app.wallpaper.detail.listener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

public final class FeedbackEmailClickListener implements View.OnClickListener {


    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        try {
            // SENDTO with a mailto URI limits the choice to apps that handle mail.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra("android.intent.extra.SUBJECT", "for Black WallPaper");
            StringBuilder builder = new StringBuilder().append("App Name: ").append("Black WallPaper")
                    .append(" android\nApp Version:");
            PackageManager packageManager = activity.getPackageManager();
            String versionName;
            try {
                versionName = packageManager.getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = null;
            }
            intent.putExtra("android.intent.extra.TEXT",
                    builder.append(versionName).append("\nSystem Version:").append(Build.VERSION.RELEASE)
                    .append("\nPhone:").append(Build.MODEL).append("\n\nYour Question:\n").toString());
            // Any failure, including having no app to handle the intent, is swallowed, so the
            // click then has no visible effect.
            activity.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    public FeedbackEmailClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
