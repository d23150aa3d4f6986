/*
 * Opens an online help document with an ACTION_VIEW intent, so whichever app handles the link
 * shows it.
 */
package app.wallpaper.detail.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;

public final class OpenHelpDocListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        try {
            Uri uri = Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing");
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Exception e) {
            Toast.makeText(activity, "no browser", Toast.LENGTH_SHORT).show();
        }
    }

    public OpenHelpDocListener(MainActivity activity) {
        this.activity = activity;
    }
}
