// Stand-in for the analytics SDK's module contract (obfuscated com.flurry.sdk.fm): a stage that
// takes events.
package com.flurry.sdk;

import app.analytics.core.AnalyticsEvent;

public interface fm {
    void g(AnalyticsEvent event);
}
