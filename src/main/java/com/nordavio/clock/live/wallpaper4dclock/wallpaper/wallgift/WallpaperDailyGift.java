package com.nordavio.clock.live.wallpaper4dclock.wallpaper.wallgift;

import androidx.annotation.Keep;

import com.nordavio.clock.live.wallpaper4dclock.data.model.RemoteWallpaperMaterial;

/**
 * One material of the daily gift list.
 */
@Keep
public class WallpaperDailyGift extends RemoteWallpaperMaterial {
}
