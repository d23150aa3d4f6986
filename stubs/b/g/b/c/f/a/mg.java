// Stand-in for the ad SDK's remote mediation listener (obfuscated b.g.b.c.f.a.mg): q0 takes the
// ad's metadata.
package b.g.b.c.f.a;

import android.os.Bundle;
import android.os.RemoteException;

public interface mg {
    void q0(Bundle metadata) throws RemoteException;
}
