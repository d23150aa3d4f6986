/*
 * Drop rule that counts error events, except those whose errorId equals y.UNCAUGHT_EXCEPTION_ID.c,
 * and on a flush event returns a DO_NOT_DROP result carrying the current count. Events of any
 * other type get a.
 */
package app.analytics.core;

import com.flurry.sdk.fu;
import com.flurry.sdk.jo;

import java.util.Objects;

public final class ErrorCountDropRule implements fu {
    /**
     * Grows with each counted error, including ones already past the limit, until a() sets it back
     * to zero.
     */
    public int errorCount = 0;

    @Override
    public final void a() {
        this.errorCount = 0;
    }

    @Override
    public final DropResult b(AnalyticsEvent analyticsEvent) {
        if (analyticsEvent.getType().equals(jo.FLUSH_FRAME)) {
            return new DropResult(DropType.DO_NOT_DROP, new ErrorCountAction(new ErrorCountState(this.errorCount)));
        } else if (!analyticsEvent.getType().equals(jo.ANALYTICS_ERROR)) {
            return a;
        } else {
            AnalyticsErrorPayload analyticsErrorPayload = (AnalyticsErrorPayload) analyticsEvent.getFrame();
            String uncaughtId = com.flurry.sdk.y.UNCAUGHT_EXCEPTION_ID.c;
            Objects.requireNonNull(analyticsErrorPayload);

            if (uncaughtId.equals(analyticsErrorPayload.errorId)) {
                return a;
            }

            // Post-increment: the check sees the count before this event, so counts 0 to 49 (the
            // first 50 errors) return a and the 51st onward returns g.
            int i = this.errorCount;
            this.errorCount = i + 1;
            if (i >= 50) {
                return g;
            }

            return a;
        }
    }
}
