/*
 * Mutable wallpaper settings fields; their defaults match what an empty store yields.
 */
package app.data.settings;

public class WallpaperSettingsBase {
    public int range = 20;
    public boolean scrolling = true;
    public int speed = 20;
    public int wallpaperType = 1;
    public String wallpaperPath = "";
}
