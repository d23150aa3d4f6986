/*
 * Resolves storage paths once, at class load, so the application's static context must exist by
 * then. For a files dir F the results are "F/" and "F/remote_wallpaper/".
 */
package app.config;

import com.nordavio.clock.live.wallpaper4dclock.app.Wall4dClockApplication;

import java.io.File;

import util.StringHelper;

public class StoragePaths {
    public static final String filesDirPath;
    public static final String remoteWallpaperDir;

    static {
        String filesDir = String.valueOf(Wall4dClockApplication.context.getFilesDir()) + File.separator;
        filesDirPath = filesDir;
        remoteWallpaperDir = StringHelper.concat(filesDir, "remote_wallpaper", File.separator);
    }
}
