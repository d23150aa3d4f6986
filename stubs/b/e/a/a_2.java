// Stand-in for the event log (obfuscated b.e.a.a_2), an analytics service that can't be had
// here: each event is written to the Android log with its parameters.
package b.e.a;

import android.util.Log;

import java.util.Map;

public class a_2 {
    public static void b(String event, Map<String, String> params) {
        Log.i("EventLog", event + " " + params);
    }
}
