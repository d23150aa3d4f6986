// Stand-in for the ad library's full-screen ad: a plain placeholder screen ("Ad" and the
// placement) with a Close button; no network, no paid content. Closing it (button or back) sets
// RESULT_OK, finishes and tells the one close listener set for it.
package com.ty.tool.kk.magicwallpaper.libads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FullScreenAdActivity extends Activity {
    public static final String EXTRA_PLACEMENT = "placement";
    private static Runnable closeListener;

    public static Intent intent(Context context, String placement) {
        return new Intent(context, FullScreenAdActivity.class).putExtra(EXTRA_PLACEMENT, placement);
    }

    public static void setCloseListener(Runnable listener) {
        closeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF12121F);
        TextView label = new TextView(this);
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        label.setText("Ad\n" + getIntent().getStringExtra(EXTRA_PLACEMENT));
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    public void close() {
        setResult(RESULT_OK);
        finish();
        Runnable listener = closeListener;
        closeListener = null;
        if (listener != null) {
            listener.run();
        }
    }
}
