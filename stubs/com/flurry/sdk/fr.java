// Stand-in for the analytics SDK's module base (obfuscated com.flurry.sdk.fr): a named stage that
// runs its tasks in order (b) and hands events on to the next stage (i); g passes events through.
package com.flurry.sdk;

import app.analytics.core.AnalyticsEvent;

public abstract class fr implements fm {
    public final String name;
    public final fm next;

    public fr(String name, fm next) {
        this.name = name;
        this.next = next;
    }

    @Override
    public void g(AnalyticsEvent event) {
        i(event);
    }

    public synchronized void b(Runnable task) {
        task.run();
    }

    public void i(AnalyticsEvent event) {
        next.g(event);
    }
}
