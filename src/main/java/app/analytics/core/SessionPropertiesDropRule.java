/*
 * Drop rule that allows at most 10 distinct session-property keys, kept in a static set shared by
 * all instances and emptied by a().
 */
package app.analytics.core;

import android.util.Log;

import com.flurry.sdk.fu;
import com.flurry.sdk.jo;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class SessionPropertiesDropRule implements fu {
    public static final Set<String> sessionPropertyKeys = new HashSet<>();

    @Override
    public final void a() {
        sessionPropertyKeys.clear();
    }

    @Override
    public final DropResult b(AnalyticsEvent analyticsEvent) {
        if (!analyticsEvent.getType().equals(jo.SESSION_PROPERTIES_PARAMS)) {
            return a;
        }
        String key = Objects.requireNonNull((SessionPropertiesPayload) analyticsEvent.getFrame()).key;

        // Held keys always pass; only a new key beyond the tenth is refused with i, and its
        // warning quotes the fixed limit rather than the set size.
        if (sessionPropertyKeys.size() >= 10 && !sessionPropertyKeys.contains(key)) {
            AgentLogger.log(Log.WARN, "SessionPropertiesParamsDropRule", "MaxSessionPropertiesParams exceeded: 10");
            return i;
        }
        sessionPropertyKeys.add(key);

        return a;
    }
}
