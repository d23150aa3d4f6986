// Stand-in for the analytics SDK's event frame (obfuscated com.flurry.sdk.gn): name a, id b_4,
// flags e and f, kind h.
package com.flurry.sdk;

import app.analytics.core.FrameHeader;

public class gn extends FrameHeader {
    public final String a;
    public final int b_4;
    public final boolean e;
    public final boolean f;
    public final a_2 h;

    public gn(String a, int b_4, boolean e, boolean f, a_2 h) {
        this.a = a;
        this.b_4 = b_4;
        this.e = e;
        this.f = f;
        this.h = h;
    }

    public enum a_2 {
        CUSTOM_EVENT,
        STANDARD_EVENT
    }
}
