// Stand-in for the ad SDK's ad service (obfuscated b.g.b.c.f.a.be2): U gives the ad's metadata.
package b.g.b.c.f.a;

import android.os.Bundle;
import android.os.RemoteException;

public interface be2 {
    Bundle U() throws RemoteException;
}
