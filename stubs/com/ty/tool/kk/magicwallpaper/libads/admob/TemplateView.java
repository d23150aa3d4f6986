// Stand-in for the ad-views library's native ad template: shows the ad's headline and an action
// button in the given colour; a click on the button is the ad's click. Plain placeholder, no
// media, no paid content.
package com.ty.tool.kk.magicwallpaper.libads.admob;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.g.b.c.a.w.g_2;

public class TemplateView extends FrameLayout {
    public final TextView headline;
    public final Button action;
    public g_2 nativeAd;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF24243A);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        headline = new TextView(context);
        headline.setTextColor(Color.WHITE);
        row.addView(headline, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        action = new Button(context);
        action.setText("Open");
        action.setTextColor(Color.WHITE);
        action.setBackgroundColor(0xFF7B61FF);
        row.addView(action);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** "#RRGGBB" or "#AARRGGBB"; a colour that doesn't parse leaves the default. */
    public void setActionBackground(String color) {
        try {
            action.setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // keep the default colour
        }
    }

    public void setNativeAd(g_2 ad) {
        nativeAd = ad;
        headline.setText(ad.headline);
        action.setOnClickListener(v -> ad.click());
    }
}
