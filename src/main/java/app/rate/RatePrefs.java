/*
 * Keeps rating-prompt state in the MMKV store with ID rate_prefs, through its SharedPreferences
 * editor interface: incrementRateCount bumps rate_in_count, and markRated sets rate_or_feedback to
 * true.
 */
package app.rate;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

public class RatePrefs {

    public static void incrementRateCount(Context context) {
        // A missing key reads as 0, so the first call stores 1.
        int count = MMKV.mmkvWithID("rate_prefs", Context.MODE_PRIVATE).getInt("rate_in_count", 0);
        SharedPreferences.Editor editor = MMKV.mmkvWithID("rate_prefs", Context.MODE_PRIVATE).edit();
        editor.putInt("rate_in_count", count + 1);
        editor.commit();
    }

    public static void markRated() {
        SharedPreferences.Editor editor = MMKV.mmkvWithID("rate_prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("rate_or_feedback", true);
        editor.commit();
    }
}
