package lib.wallpaper.app.core.engine.live;

import androidx.lifecycle.Observer;

import app.data.settings.WallpaperSettings;

import com.nordavio.clock.live.wallpaper4dclock.wallpaper.AndroidWallpaperService;

/**
 * Hands each chosen wallpaper to the service, for engines it creates later, and to its running
 * engine's renderer.
 */
public final class LockWallpaperObserver implements Observer<WallpaperSettings> {
    public final AndroidWallpaperService service;

    public LockWallpaperObserver(AndroidWallpaperService service) {
        this.service = service;
    }

    @Override
    public void onChanged(WallpaperSettings settings) {
        service.wallpaperConfig = settings;
        AndroidWallpaperService.WallpaperEngine engine = service.engine;
        if (engine != null && engine.renderer != null) {
            engine.renderer.updateSettings(settings);
        }
    }
}
