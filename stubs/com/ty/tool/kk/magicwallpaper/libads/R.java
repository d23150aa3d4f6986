// Stand-in for the ad-views library's R: its one layout is kept in the app's res
// (admob_list_native_ad_view.xml), so the id is the app's.
package com.ty.tool.kk.magicwallpaper.libads;

public final class R {
    public static final class layout {
        public static final int admob_list_native_ad_view =
                com.nordavio.clock.live.wallpaper4dclock.R.layout.admob_list_native_ad_view;
    }
}
