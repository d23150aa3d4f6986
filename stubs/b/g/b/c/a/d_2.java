// Stand-in for the ad SDK's ad loader (obfuscated b.g.b.c.a.d_2): the context and the built
// loader b_4 that takes the requests.
package b.g.b.c.a;

import android.content.Context;

import b.g.b.c.f.a.xd2;

public final class d_2 {
    public final Context a;
    public final xd2 b_4;

    public d_2(Context context, xd2 loader) {
        this.a = context;
        this.b_4 = loader;
    }
}
