/*
 * Keeps the AbstractAdViewAdapter it was constructed with, as a b_2 implementation.
 */
package b.g.a.b;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class h implements b.g.b.c.a.e0.b_2 {
    public final AbstractAdViewAdapter a;

    public h(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.a = abstractAdViewAdapter;
    }
}
