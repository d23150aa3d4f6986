// Stand-in for the ad SDK's parcel of native ad options.
package com.google.android.gms.internal.ads;

import b.g.b.c.a.w.b_2;

public final class zzaeh {
    public final b_2 options;

    public zzaeh(b_2 options) {
        this.options = options;
    }
}
