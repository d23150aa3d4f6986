/*
 * Drop rule that lets origin-attribute events through for at most 10 distinct origin values, held
 * in a static set shared by all instances; a() leaves that set alone, so the limit outlasts
 * resets.
 */
package app.analytics.core;

import android.util.Log;

import com.flurry.sdk.fu;
import com.flurry.sdk.jo;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class OriginAttributeDropRule implements fu {
    public static final Set<String> originValues = new HashSet<>();

    @Override
    public final DropResult b(AnalyticsEvent analyticsEvent) {
        if (!analyticsEvent.getType().equals(jo.ORIGIN_ATTRIBUTE)) {
            return a;
        }
        String origin = Objects.requireNonNull((OriginAttributePayload) analyticsEvent.getFrame()).origin;
        // Example: with 10 origins held, a new eleventh origin logs a warning and returns h, while
        // any held origin returns a again.
        if (originValues.size() >= 10 && !originValues.contains(origin)) {
            AgentLogger.log(Log.WARN, "OriginAttributeDropRule", "MaxOrigins exceeded: " + originValues.size());
            return h;
        }
        originValues.add(origin);
        return a;
    }

    @Override
    public final void a() {
    }
}
