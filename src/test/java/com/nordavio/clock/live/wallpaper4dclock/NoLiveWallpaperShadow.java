package com.nordavio.clock.live.wallpaper4dclock;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's WallpaperManager, registered for every run in robolectric.properties: no live
 * wallpaper is set. (Robolectric 4.18's own WallpaperManager shadow needs an API 36 class, so it
 * can't load on SDK 35.)
 */
@Implements(WallpaperManager.class)
public class NoLiveWallpaperShadow {
    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        return Shadow.newInstanceOf(WallpaperManager.class);
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
