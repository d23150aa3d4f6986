/*
 * Deprecated type whose constructor accepts ad request details but keeps none of them.
 */
package b.g.a.b;

import android.location.Location;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

@Deprecated
public class a_2 {
    public a_2(Date date, AdRequest.Gender gender, Set<String> set, boolean flag, Location location) {
    }
}
