// Stand-in for the ad SDK's request parcel (obfuscated b.g.b.c.f.a.rc2): a wraps a request.
package b.g.b.c.f.a;

import android.content.Context;

public final class rc2 {
    public final tf2 request;

    public rc2(tf2 request) {
        this.request = request;
    }

    public static rc2 a(Context context, tf2 request) {
        return new rc2(request);
    }
}
