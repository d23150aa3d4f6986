package app.util;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * Small shared helpers: hidden-string decoding, file and string checks.
 */
public class CommonUtils {

    /**
     * The encoded strings stay hidden: nothing is decoded, so the result is always empty.
     */
    public static byte[] decode(String encoded) {
        return new byte[0];
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** Null, empty and all-whitespace strings count as space. */
    public static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }

    /**
     * The drawer's action item and the detail screen's top-bar action: shares the app's store
     * link through the system chooser.
     */
    public static void performAction(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
