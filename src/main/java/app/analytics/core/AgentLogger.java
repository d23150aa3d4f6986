package app.analytics.core;

import android.text.TextUtils;
import android.util.Log;

public final class AgentLogger {

    public static void log(int priority, String tag, String message) {
        // Only log WARN and above.
        if (Log.WARN <= priority) {
            printChunked(priority, tag, message);
        }
    }

    // Logcat truncates long lines, so the message is written in pieces of at most 4000 chars.
    public static void printChunked(int priority, String tag, String message) {
        int idx = 0;
        // A null or empty message logs nothing.
        int length = TextUtils.isEmpty(message) ? 0 : message.length();
        while (idx < length) {
            int end;
            // For example, a 9000-char message is printed as 0–4000, 4000–8000, then 8000–9000.
            if (4000 > length - idx) {
                end = length;
            } else {
                end = idx + 4000;
            }
            String chunk = message.substring(idx, end);
            // Stops early if logcat reports that nothing was written. The fixed tag is used, not
            // the tag argument.
            if (Log.println(priority, "FlurryAgent", chunk) <= 0) {
                return;
            }
            idx = end;
        }
    }
}
