/*
 * One Handler on the main Looper, shared by every implementer; interface fields are implicitly
 * static.
 */
package app.dialog.base;

import android.os.Handler;
import android.os.Looper;

public interface MainThreadHandlerHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
