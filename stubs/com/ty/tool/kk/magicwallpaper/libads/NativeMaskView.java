// Stand-in for the ad-views library's mask over a native ad: a faint veil over the ad cell that
// lets touches through to the ad.
package com.ty.tool.kk.magicwallpaper.libads;

import android.content.Context;
import android.view.View;

public class NativeMaskView extends View {
    public NativeMaskView(Context context) {
        super(context);
        setBackgroundColor(0x14FFFFFF);
    }
}
