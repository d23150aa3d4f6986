package ads.common;

/**
 * The ad units the app requests from.
 */
public class AdUnitIds {
    /** The native ads of the wallpaper grid. */
    public static String tertiaryUnitId = "wallpaper_list_native";
}
