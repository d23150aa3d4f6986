// Stand-in for the ad SDK's native ad (obfuscated b.g.b.c.a.w.g_2): a plain placeholder with a
// headline and no paid content. A click opens and closes it at once (there is no landing page),
// told to the ad listener of its load; a() destroys it.
package b.g.b.c.a.w;

import b.g.b.c.a.b_2;

public final class g_2 {
    public final String headline;
    public final b_2 listener;
    public boolean destroyed;

    public g_2(String headline, b_2 listener) {
        this.headline = headline;
        this.listener = listener;
    }

    public void a() {
        destroyed = true;
    }

    public void click() {
        if (!destroyed && listener != null) {
            listener.A();
            listener.w();
        }
    }

    /** Hears a loaded native ad. */
    public interface a {
        void a(g_2 ad);
    }
}
