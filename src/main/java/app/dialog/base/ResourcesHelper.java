/*
 * Gets Resources from a provider's context; any provider that is not a BaseDialog.Builder causes a
 * ClassCastException.
 */
package app.dialog.base;

import android.content.res.Resources;

import com.nordavio.clock.live.wallpaper4dclock.base.BaseDialog;

public final class ResourcesHelper {
    public static Resources getResources(ResourcesProvider resourcesProvider) {
        return ((BaseDialog.Builder) resourcesProvider).context.getResources();
    }
}
