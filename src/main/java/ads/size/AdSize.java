/*
 * Wraps a delegate built from a width and height, or passed in directly, and forwards equality,
 * hashing and the string form to it; the static constants are preset instances.
 */
package ads.size;

import b.g.b.c.a.f_2;

@Deprecated
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize b = new AdSize(-1, -2);
    public static final AdSize e = new AdSize(468, 60);
    public static final AdSize f = new AdSize(728, 90);
    public static final AdSize d = new AdSize(300, 250);
    public static final AdSize g = new AdSize(160, 600);
    public final f_2 a;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AdSize)) {
            return false;
        }
        // Equality and hashCode both come only from the delegate, which keeps the two consistent.
        return this.a.equals(((AdSize) obj).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return this.a.c;
    }

    public AdSize(int width, int height){
    	a = new f_2(width, height);
    }
    
  	public AdSize(f_2 delegate){
  		this.a = delegate;
  	}

}
