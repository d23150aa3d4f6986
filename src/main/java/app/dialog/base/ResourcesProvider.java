/*
 * Contract for objects that expose an Android Context and its Resources.
 */
package app.dialog.base;

import android.content.Context;
import android.content.res.Resources;

public interface ResourcesProvider {
    Context getContext();

    Resources getResources();
}
