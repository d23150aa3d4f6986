/*
 * Drives the wallpaper group screen and the daily gift pick end to end under Robolectric. Each
 * test points the shared SyncManager at a freshly served catalog and then reads the fragment's
 * bindings. show() serves the groups, lets the loads finish, attaches WallpaperGroupFragment for
 * type 1 and returns its binding. grid() finds the page fragment for one group. Because the
 * SyncManager instance lives across tests, every path clears caches and waits for a running load
 * before asking for a new one. tearDown stops whichever server was served last.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.net.request.RemoteRequestTest;
import app.wallpaper.gift.GiftRepository;
import app.wallpaper.manager.SyncManager;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.databinding.FragmentWallpaperGroupBinding;
import com.nordavio.clock.live.wallpaper4dclock.databinding.FragmentWallpaperListBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.WallpaperServer;

/**
 * The 4k tab: groups from the stand-in server as tabs, each a grid; offline texts; pull to
 * refresh; a tap. And the daily gift list, which rides the same request path.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperGroupFragmentTest {
    /**
     * Set by serve(), which can run more than once in a test. tearDown stops the last one.
     */
    WallpaperServer server;
    AppCompatActivity activity;
    WallpaperGroupFragment fragment;

    /** Serves the groups, loads as the launch does and shows the type-1 group fragment. */
    FragmentWallpaperGroupBinding show(String... groups) throws Exception {
        serve(groups);
        // The shared instance may still be loading from an earlier catalog. Waiting here keeps
        // requestAll from being issued while that load is running.
        SyncManager sync = SyncManager.InstanceHolder.instance;
        waitFor(() -> sync.taskOne.request.task.isDone());
        sync.requestAll();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = WallpaperGroupFragment.newInstance(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits again once the fragment is attached, so the tabs are built from the finished load
        // before the binding is returned.
        waitFor(() -> sync.taskOne.request.task.isDone());
        return (FragmentWallpaperGroupBinding) fragment.binding;
    }

    /**
     * Clearing cached responses first keeps an earlier test's catalog from answering. The new
     * catalog is built in a fresh temp directory from the given group names; no names gives an
     * empty catalog.
     */
    void serve(String... groups) throws Exception {
        RemoteRequestTest.clearCaches();
        server = RemoteRequestTest.serve(RemoteRequestTest.catalog(Files.createTempDirectory("catalog").toFile(), groups));
    }

    /**
     * Each round sleeps 25 ms for background threads, then runs 25 ms of main-looper time for
     * posted UI work. At most 400 rounds gives about 10 s. The final full idle runs whatever the
     * last round posted, and the assertion fails the test if the condition never held.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    RecyclerView grid(int group) {
        // Every child page is cast to WallpaperListFragment. The grid whose groupIndex matches is
        // returned; if none matches, an AssertionError is thrown.
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            WallpaperListFragment list = (WallpaperListFragment) page;
            if (list.groupIndex == group) return ((FragmentWallpaperListBinding) list.binding).recyclerView;
        }
        throw new AssertionError("no page for group " + group);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsGroupTabsWithAGridOfThumbnailsEach() throws Exception {
        FragmentWallpaperGroupBinding binding = show("Sea", "Sky");
        assertEquals(View.VISIBLE, binding.tabLayout.getVisibility());
        // contentGroup holds the offline texts (see the next test), so GONE means data arrived.
        // Each served group is expected to give 3 thumbnails, all laid out as children of its
        // grid.
        assertEquals(View.GONE, binding.contentGroup.getVisibility());
        assertEquals(2, binding.tabLayout.getTabCount());
        assertEquals("Sky", ((TextView) binding.tabLayout.getTabAt(1).getCustomView()).getText().toString());
        for (int group = 0; group < 2; group++) {
            assertEquals(3, grid(group).getAdapter().getItemCount());
            assertEquals(3, grid(group).getChildCount());
        }
    }

    @Test
    public void offlineTextsWhenServerEmptyOrStoppedAndPullToRefresh() throws Exception {
        // With no groups served, the offline title and subtitle are expected in contentGroup.
        FragmentWallpaperGroupBinding binding = show();
        assertEquals(View.VISIBLE, binding.contentGroup.getVisibility());
        assertEquals(activity.getString(R.string.offline_no_data_title), binding.titleText.getText().toString());
        assertEquals(activity.getString(R.string.offline_no_data_subtitle), binding.subtitleText.getText().toString());
        // Pulling down on the offline screen loads again.
        server.stop();
        serve("Sea", "Sky");
        binding.refreshLayout.autoRefresh();
        SyncManager sync = SyncManager.InstanceHolder.instance;
        waitFor(() -> binding.tabLayout.getTabCount() == 2 && sync.taskOne.request.task.isDone());
        assertEquals(View.GONE, binding.contentGroup.getVisibility());
        // The server stops: the next load finds nothing and the offline texts come back.
        server.stop();
        // Clearing caches keeps the load from answering with data kept from the previous load, so
        // the stopped server leads back to the offline texts.
        RemoteRequestTest.clearCaches();
        sync.requestAll();
        waitFor(() -> binding.contentGroup.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tapOnThumbnailOpensDetailOnThatMaterial() throws Exception {
        show("Sea", "Sky");
        // Taps the third thumbnail (index 2) of the second tab (group 1). The extras are expected
        // to carry the fragment's type 1, group 1 and index 2. The 0 defaults make a missing extra
        // fail each check.
        grid(1).getChildAt(2).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("material_type", 0));
        assertEquals(1, started.getIntExtra("material_group_index", 0));
        assertEquals(2, started.getIntExtra("material_index", 0));
    }

    @Test
    public void giftListSelectsTheGiftOfTheDay() throws Exception {
        serve();
        // Writes two gifts into the server's data directory, in the file the gift loader is
        // expected to fetch.
        Files.write(new File(server.dataDir, "catalog/-2.json").toPath(),
                "[{\"uniqid\":\"g0\"},{\"uniqid\":\"g1\"}]".getBytes(StandardCharsets.UTF_8));
        SyncManager sync = SyncManager.InstanceHolder.instance;
        // Waits for a gift load already in flight, so requestAll starts one that sees the file
        // just written.
        waitFor(() -> sync.giftLoader.loader.task.isDone());
        sync.requestAll();
        GiftRepository gifts = new GiftRepository();
        // selectedGift is filled asynchronously, so the test polls until it is set.
        waitFor(() -> gifts.selectedGift.getValue() != null);
        assertEquals("g0", gifts.selectedGift.getValue().getUniqid());
        assertEquals(0, gifts.giftList.getValue().size());
    }
}
