// Stand-in for the ad SDK's logger (obfuscated b.g.b.c.c.i.g_2): writes to the Android log.
package b.g.b.c.c.i;

import android.util.Log;

public final class g_2 {
    private static final String TAG = "Ads";

    public static void A2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void H2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void P2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void L2(String message) {
        Log.d(TAG, message);
    }
}
