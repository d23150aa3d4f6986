/*
 * Robolectric tests of the wallpaper grid's ads. showGrid installs an ad-gate JSON as the mw_as_js
 * remote-config default, feeds a synthetic wallpaper group into the shared sync LiveData and
 * attaches WallpaperListFragment; clickAndOpened then clicks a cell and reports which activity it
 * started. The tests cover the click interstitial and its interval, and the native ad cells placed
 * after every nine wallpapers.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.manager.SyncManager;
import b.g.d.w.j;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavio.clock.live.wallpaper4dclock.data.model.RemoteWallpaperGroup;
import com.nordavio.clock.live.wallpaper4dclock.databinding.FragmentWallpaperListBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;
import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperListAdapter;
import com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperListFragment;
import com.ty.tool.kk.magicwallpaper.libads.FullScreenAdActivity;
import com.ty.tool.kk.magicwallpaper.libads.admob.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

/**
 * The 2000dp-tall screen lets the grid lay out the cells the tests look up;
 * findViewHolderForAdapterPosition gives null for a cell that is not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GridAdTest {
    FragmentActivity activity;
    WallpaperListFragment fragment;
    RecyclerView grid;

    void showGrid(String adGates, int wallpapers) {
        j.a().setDefaults(Collections.singletonMap("mw_as_js", adGates));
        // the app's own group load settles first (no server here), then the grid's group comes in
        MutableLiveData<List<RemoteWallpaperGroup>> groups = SyncManager.InstanceHolder.instance.taskOne.groups;
        // Polls up to 500 times, about 10 ms apart (some five seconds in all), idling the main
        // looper each time so the app's own load can post its value.
        for (int wait = 0; wait < 500 && groups.getValue() == null; wait++) {
            ShadowLooper.idleMainLooper();
            LockSupport.parkNanos(10_000_000);
        }
        StringBuilder json = new StringBuilder("[{material:[");
        // Builds relaxed JSON with unquoted keys and single quotes, which Gson's fromJson accepts;
        // for wallpapers = 2 the text is
        // [{material:[{uniqid:'w0',name:'w0'},{uniqid:'w1',name:'w1'}]}].
        for (int n = 0; n < wallpapers; n++) {
            json.append(n == 0 ? "" : ",").append("{uniqid:'w").append(n).append("',name:'w").append(n).append("'}");
        }
        groups.setValue(new Gson().fromJson(json + "]}]", new TypeToken<List<RemoteWallpaperGroup>>() {
        }.getType()));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = WallpaperListFragment.newInstance(1, 0, false);
        // commitNow attaches the fragment synchronously, so its binding and adapter exist on the
        // next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        grid = ((FragmentWallpaperListBinding) fragment.binding).recyclerView;
        // Runs the pending main-thread work so the RecyclerView binds its cells.
        ShadowLooper.idleMainLooper();
    }

    String clickAndOpened(int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity consumes the intent, so each call reports only the starts since
        // the previous check; null means nothing was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void gateOnShowsTheInterstitialAndTheDetailAfterIt() {
        showGrid("{click_as:100,click_interval:2}", 12);
        assertEquals(FullScreenAdActivity.class.getName(), clickAndOpened(0));
        // The detail screen is held back while the ad is up.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Closing the ad activity lets the grid go on to the detail it held back.
        Robolectric.buildActivity(FullScreenAdActivity.class,
                FullScreenAdActivity.intent(activity, "wallpaper_list")).setup().get().close();
        assertEquals(WallpaperDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gateOffOpensTheDetailDirectly() {
        showGrid("{click_as:0}", 12);
        assertEquals(WallpaperDetailActivity.class.getName(), clickAndOpened(0));
    }

    @Test
    public void adIsDueOnEveryIntervalPlusOneClicks() {
        showGrid("{click_as:100,click_interval:2}", 12);
        String ad = FullScreenAdActivity.class.getName();
        String detail = WallpaperDetailActivity.class.getName();
        // With click_interval 2 the ad comes on the first and fourth clicks, every third click,
        // and the clicks in between open the detail directly.
        assertEquals(ad, clickAndOpened(0));
        assertEquals(detail, clickAndOpened(1));
        assertEquals(detail, clickAndOpened(2));
        assertEquals(ad, clickAndOpened(3));
    }

    @Test
    public void tenthCellHoldsThePlaceholderNativeAd() {
        showGrid("{list_native_as:100}", 12);
        // the ads show once the grid has rested for half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup cell = (ViewGroup) grid.findViewHolderForAdapterPosition(9).itemView;
        assertTrue(cell.getChildAt(0) instanceof TemplateView);
    }

    @Test
    public void adSlotFollowsEveryNineWallpapers() {
        showGrid("{list_native_as:100}", 20);
        WallPaperListAdapter adapter = fragment.adapter;
        // 20 wallpapers plus two ad cells: the wallpapers fill positions 0–8, 10–18 and 20–21,
        // with view type 1 at 9 and 19.
        assertEquals(22, adapter.getItemCount());
        for (int position = 0; position < 22; position++) {
            assertEquals(position == 9 || position == 19 ? 1 : 0, adapter.getItemViewType(position));
        }
        // the wallpaper after the first ad cell is the tenth one
        grid.findViewHolderForAdapterPosition(10).itemView.performClick();
        // materialIndex counts wallpapers only, so grid position 10 maps to index 9.
        assertEquals(9, fragment.materialIndex);
    }
}
