package app.util.prefs;

import android.content.SharedPreferences;

import app.common.ui.util.UiUtils;

/**
 * A preferences file of the app, e.g. the grid's click count "theme_click". A blank name is the
 * app's default file.
 */
public class PreferenceStore {
    public final SharedPreferences prefs;

    private PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferenceStore getInstance(String name, int mode) {
        String file = name == null || name.trim().isEmpty() ? "app_prefs" : name;
        return new PreferenceStore(UiUtils.getApp().getSharedPreferences(file, mode));
    }
}
