/*
 * Static helper for pairing a click listener with a view.
 */
package app.dialog.base;

import android.view.View;

public final class ClickBinder {
    // Does nothing.
    public static void bindClick(ClickListener clickListener, View view) {
    }
}
