// Stand-in for the ad SDK's native ad loader (obfuscated b.g.b.c.f.a.xd2). No network: K3 answers
// on the main thread, like the SDK, with a plain placeholder ad through the load listener, or,
// for a request without an ad unit, with an error through the ad listener.
package b.g.b.c.f.a;

import android.os.Handler;
import android.os.Looper;

import b.g.b.c.a.b_2;
import b.g.b.c.a.m;
import b.g.b.c.a.w.g_2;

public final class xd2 {
    public final yd2 builder;

    public xd2(yd2 builder) {
        this.builder = builder;
    }

    public void K3(rc2 request) {
        final b_2 listener = builder.adListener == null ? null : builder.adListener.a;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.adUnitId == null || builder.adUnitId.isEmpty()) {
                if (listener != null) {
                    listener.s(new m(1, "Invalid request: no ad unit"));
                }
            } else if (builder.loadListener != null) {
                builder.loadListener.a.a(new g_2("Ad", listener));
            }
        });
    }
}
