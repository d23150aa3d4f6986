/*
 * Keeps one native ad slot per list position and produces the view for it. getView creates an
 * empty NativeAdState for a new position. It starts a load when ads are visible and the slot is
 * neither loading nor loaded, and returns null until the slot is loaded. After that it inflates a
 * TemplateView, caches it in viewsByItem keyed by the state, and returns the same view on later
 * calls. The callbacks in getView change that shared state and cache, and setExpanded switches
 * visibility on and starts loads for stored positions inside rangeStart..rangeEnd.
 */
package ads.common.interstitial;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.common.AdLoadable;
import ads.common.AdUnitIds;
import ads.common.AdViewManager;

import b.g.b.a.i.t.i.u;
import b.g.b.c.f.a.fd2;
import b.g.b.c.f.a.j5;
import b.g.b.c.f.a.ka;
import b.g.b.c.f.a.kd2;
import b.g.b.c.f.a.lc2;
import b.g.b.c.f.a.rc2;
import b.g.b.c.f.a.sf2;
import b.g.b.c.f.a.tf2;
import b.g.b.c.f.a.yd2;
import b.g.b.c.f.a.zc2;
import b.g.d.w.j;

import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperListAdapter;
import com.google.android.gms.internal.ads.zzaeh;
import com.ty.tool.kk.magicwallpaper.libads.NativeMaskView;
import com.ty.tool.kk.magicwallpaper.libads.R;
import com.ty.tool.kk.magicwallpaper.libads.admob.TemplateView;

import java.util.Objects;

public class NativeAdListAdapter extends AdViewManager<NativeAdState> {
    /**
     * Static, so every instance and every load request uses the same unit id, and changing it
     * affects all adapters.
     */
    public static String adUnitId = AdUnitIds.tertiaryUnitId;

    public NativeAdListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position) {
        // States are keyed by list position; a missing one is created empty and stored here so
        // setExpanded can later find the position by iterating views.
        NativeAdState nativeAdState = this.views.get(position);
        if (nativeAdState == null) {
            nativeAdState = new NativeAdState(null, null);
            this.views.append(position, nativeAdState);
        }
        // setLoading(true) runs before the request, so repeated getView calls for the same
        // position during a load fall through to the null branch instead of sending a second
        // request.
        if (this.adVisible && !nativeAdState.loading && !nativeAdState.loaded) {
            nativeAdState.setLoading(true);
            final NativeAdState nativeAdState2 = nativeAdState;

            Context applicationContext = context.getApplicationContext();
            u.r(applicationContext, "context cannot be null");
            zc2 clientFactory = kd2.j.b;
            ka adapterFactory = new ka();
            yd2 loaderBuilder = (yd2) new fd2(clientFactory, applicationContext, adUnitId, adapterFactory).b(applicationContext, false);
            // The callback gets this adapter, the slot's state and its position, tying the loaded
            // ad back to this slot.
            LoadCallback loadCallback = new LoadCallback(NativeAdListAdapter.this, nativeAdState2, position);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.E5(new j5(loadCallback));
            } catch (RemoteException e) {
                b.g.b.c.c.i.g_2.H2("Failed to add google native ad listener", e);
            }
            b.g.b.c.a.s.a_2 optionsBuilder = new b.g.b.c.a.s.a_2();
            optionsBuilder.a = true;
            b.g.b.c.a.s options = optionsBuilder.a();
            b.g.b.c.a.w.b_2.a_2 adOptionsBuilder = new b.g.b.c.a.w.b_2.a_2();
            adOptionsBuilder.e = options;
            b.g.b.c.a.w.b_2 adOptions = adOptionsBuilder.a();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.Q1(new zzaeh(adOptions));
            } catch (RemoteException e) {
                b.g.b.c.c.i.g_2.H2("Failed to specify native ad options", e);
            }
            // On failure any held ad is destroyed and dropped, and setLoaded(false) clears both
            // flags, so the next getView for this position starts a fresh load.
            b.g.b.c.a.b_2 adListener = new b.g.b.c.a.b_2() {
                @Override
                public final void s(b.g.b.c.a.m error) {
                    if (nativeAdState2.nativeAd != null) {
                        nativeAdState2.nativeAd.a();
                    }
                    nativeAdState2.setLoaded(false);
                    nativeAdState2.nativeAd = null;
                }

                @Override
                public final void A() {
                }

                // put(state, null) returns the cached view and clears the cache entry;
                // removeAllViews empties the whole parent, not only this ad view.
                @Override
                public final void w() {
                    nativeAdState2.setLoaded(false);
                    View remove = NativeAdListAdapter.this.viewsByItem.put(nativeAdState2, null);
                    if (remove != null && remove.getParent() != null) {
                        ((ViewGroup) remove.getParent()).removeAllViews();
                    }
                    // Destroyed before it is dropped, as on the failure path.
                    if (nativeAdState2.nativeAd != null) {
                        nativeAdState2.nativeAd.a();
                        nativeAdState2.nativeAd = null;
                    }
                    AdViewManager.Listener listener = NativeAdListAdapter.this.listener;
                    if (listener != null) {
                        Objects.requireNonNull((WallPaperListAdapter.NativeAdListener) listener);
                    }
                }
            };

            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.w3(new lc2(adListener));
            } catch (RemoteException e) {
                b.g.b.c.c.i.g_2.H2("Failed to set AdListener.", e);
            }
            // Stays null when building fails, which the load step below checks.
            b.g.b.c.a.d_2 adLoader;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader = new b.g.b.c.a.d_2(applicationContext, loaderBuilder.j5());
            } catch (RemoteException e) {
                b.g.b.c.c.i.g_2.A2("Failed to build AdLoader.", e);
                adLoader = null;
            }
            // The request carries one device id entry in its list.
            sf2 requestBuilder = new sf2();
            requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
            tf2 request = new tf2(requestBuilder);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // No load when the loader could not be built.
                if (adLoader != null) adLoader.b_4.K3(rc2.a(adLoader.a, request));
            } catch (RemoteException e) {
                b.g.b.c.c.i.g_2.A2("Failed to load ad.", e);
            }
            // Null while the load is in flight; the caller has to ask for this position again
            // later to get a view.
            return null;
        } else if (!nativeAdState.loaded) {
            // Reached when ads are not visible and the slot is not loaded, or while it is still
            // loading.
            return null;
        } else {
            // Reusing the cached view keeps the ad from being inflated and bound again on every
            // call.
            View view = this.viewsByItem.get(nativeAdState);
            if (view != null) {
                return view;
            }
            TemplateView templateView = (TemplateView) LayoutInflater.from(this.context).inflate(R.layout.admob_list_native_ad_view, null, false);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("#");
            // The configured value gets a "#" prefix, e.g. "ff8800" becomes "#ff8800" for the
            // action background.
            stringBuilder.append(j.a().b("nativebutton_color"));
            templateView.setActionBackground(stringBuilder.toString());
            templateView.setNativeAd(nativeAdState.nativeAd);
            // -1 by -1 is MATCH_PARENT both ways, so the mask covers the whole template.
            templateView.addView(new NativeMaskView(this.context), new FrameLayout.LayoutParams(-1, -1));
            this.viewsByItem.put(nativeAdState, templateView);
            return templateView;
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Nothing happens while enabled is true. Going from hidden to expanded sets the flag and
        // reloads in-range slots that are neither loaded nor pending, then returns early. Any
        // other change only stores the flag. Example: range 3..8 with stored keys 2, 5 and 9
        // reloads only position 5.
        if (!this.enabled) {
            if (expanded && !this.adVisible) {
                this.adVisible = expanded;
                for (int i = 0; i < this.views.size(); i++) {
                    int keyAt = this.views.keyAt(i);
                    if (keyAt >= this.rangeStart && keyAt <= this.rangeEnd) {
                        AdLoadable adLoadable = this.views.get(keyAt);
                        if (!adLoadable.isLoaded() && !adLoadable.isPending()) {
                            getView(keyAt);
                        }
                    }
                }
                return;
            }
            this.adVisible = expanded;
        }
    }
}
