/*
 * B() fetches the metadata bundle from the ad manager's service and passes it to the adapter's
 * listener, doing nothing unless both zzb and zza return non-null.
 */
package b.g.a.b;

import android.os.Bundle;
import android.os.RemoteException;

import b.g.b.a.i.t.i.u;
import b.g.b.c.c.i.g_2;
import b.g.b.c.f.a.be2;
import b.g.b.c.f.a.pg;
import b.g.b.c.f.a.xf2;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class i extends b.g.b.c.a.e0.a_2 {
    public final AbstractAdViewAdapter a;

    public i(AbstractAdViewAdapter adapter) {
        this.a = adapter;
    }

    @Override 
    public final void B() {
        if (AbstractAdViewAdapter.zzb(this.a) != null && AbstractAdViewAdapter.zza(this.a) != null) {
            xf2 adManager = AbstractAdViewAdapter.zzb(this.a).a;
            Bundle bundle;
            try {
                be2 adService = adManager.e;
                // A missing service or a RemoteException from it falls back to an empty Bundle.
                bundle = adService != null ? adService.U() : new Bundle();
            } catch (RemoteException e) {
                g_2.P2("#007 Could not call remote method.", e);
                bundle = new Bundle();
            }
            // The cast requires zza to return a pg, else a ClassCastException is thrown.
            pg listener = (pg) AbstractAdViewAdapter.zza(this.a);

            u.m("#008 Must be called on the main UI thread.");
            g_2.L2("Adapter called onAdMetadataChanged.");

            try {
                // A RemoteException while delivering the bundle is logged and swallowed.
                listener.a.q0(bundle);
            } catch (RemoteException e) {
                g_2.P2("#007 Could not call remote method.", e);
            }
        }
    }
}
