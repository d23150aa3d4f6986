/*
 * Resolves an app-private file path from the context at construction; the referrer string starts
 * out null.
 */
package app.analytics.core;

import android.content.Context;

import java.io.File;

public final class ReferrerFile {
    public final File file;
    public String referrer;

    public ReferrerFile(Context context) {
        file = context.getFileStreamPath(".flurryinstallreceiver.");
        String str = "Referrer file name if it exists:  " + this.file;
    }
}
