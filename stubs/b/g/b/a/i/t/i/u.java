// Stand-in for the ad SDK's argument checks (obfuscated b.g.b.a.i.t.i.u): a null check and a
// main-thread check, as the callers use them.
package b.g.b.a.i.t.i;

import android.os.Looper;

public final class u {
    public static <T> T r(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void m(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
