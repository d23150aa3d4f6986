/*
 * Runs the wallpaper detail screen against a local catalog server. Before each test the favourites
 * and database singletons and the request caches are reset, a two-group type-1 catalog is served
 * and a full sync is awaited, so every test sees groups Sea and Sky with materials Sea0 to Sea2
 * and Sky0 to Sky2. open builds the detail the way a tap on the list would, from type, group,
 * index and favourite extras, and waits until it rests on the asked page. The tests then drive the
 * bottom bar (preview, heart, download, apply) and check stored preferences, the favourites table
 * and the activities started.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.activity;

import static com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperGroupFragmentTest.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.data.settings.WallpaperSettings;
import app.net.request.RemoteRequestTest;
import app.wallpaper.download.DownloadManager;
import app.wallpaper.favorite.FavoriteRepository;
import app.wallpaper.manager.SyncManager;
import app.wallpaper.manager.WallpaperStatusManager;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.data.database.WallpaperDatabase;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityWallpaperDetailBinding;
import com.nordavio.clock.live.wallpaper4dclock.databinding.FragmentWallpaperListBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperDetailAdapter;
import com.nordavio.clock.live.wallpaper4dclock.wallpaper.AndroidWallpaperService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import stubs.server.WallpaperServer;

/** The detail screen over the stand-in server's type-1 catalog: paging, preview, favourite, download, apply. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {
    /**
     * Started by loadCatalog and stopped after every test.
     */
    WallpaperServer server;

    /** A type-1 catalog whose groups hold three images each. */
    static File catalog(String... groups) throws Exception {
        File dir = Files.createTempDirectory("catalog").toFile();
        new File(dir, "catalog").mkdirs();
        StringBuilder json = new StringBuilder();
        for (int g = 0; g < groups.length; g++) {
            json.append(g == 0 ? "[" : ",").append("{\"id\":").append(g).append(",\"index\":").append(g)
                    .append(",\"name\":\"").append(groups[g]).append("\",\"material\":[");
            for (int m = 0; m < 3; m++) {
                // %1$s is the group name and %2$d the material number, so group Sea with m 1 gives
                // uniqid and name Sea1, small image Sea1.png and big image Sea1.jpg; these entries
                // carry no type field.
                json.append(m == 0 ? "" : ",").append(String.format("{\"uniqid\":\"%1$s%2$d\",\"name\":\"%1$s%2$d\","
                        + "\"small_image\":\"%1$s%2$d.png\",\"big_image\":\"%1$s%2$d.jpg\"}", groups[g], m));
            }
            json.append("]}");
        }
        // Only catalog/1.json is written, encoded with the platform's default charset.
        Files.write(new File(dir, "catalog/1.json").toPath(), json.append("]").toString().getBytes());
        return dir;
    }

    @Before
    public void loadCatalog() throws Exception {
        // Both singletons are nulled before each test so a repository or database from an earlier
        // test isn't reused.
        FavoriteRepository.instance = null;
        WallpaperDatabase.instance = null;
        RemoteRequestTest.clearCaches();
        server = RemoteRequestTest.serve(catalog("Sea", "Sky"));
        // The first wait lets the sync task already under way finish; after requestAll the wait
        // also needs loaded groups, so the catalog is in place before any test opens a detail.
        SyncManager sync = SyncManager.InstanceHolder.instance;
        waitFor(() -> sync.taskOne.request.task.isDone());
        sync.requestAll();
        waitFor(() -> sync.taskOne.request.task.isDone() && sync.taskOne.groups.getValue() != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the detail as a tap on the list does. */
    WallpaperDetailActivity open(int group, int index, boolean favorite) throws Exception {
        Intent intent = new Intent().putExtra("material_type", 1).putExtra("material_group_index", group)
                .putExtra("material_index", index).putExtra("is_favorite", favorite);
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        // Waits until the current material is known, the pager holds more than index pages and it
        // shows page index, so open(1, 2, false) returns with Sky2 on screen.
        waitFor(() -> activity.currentMaterial != null && activity.adapter.getItemCount() > index
                && ((ActivityWallpaperDetailBinding) activity.binding).viewPager.getCurrentItem() == index);
        return activity;
    }

    static ActivityWallpaperDetailBinding binding(WallpaperDetailActivity activity) {
        return (ActivityWallpaperDetailBinding) activity.binding;
    }

    @Test
    public void pagesFromTheTappedMaterialTogglesPreviewAndGoesBack() throws Exception {
        WallpaperDetailActivity activity = open(1, 2, false);
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("Sky2", activity.currentMaterial.getUniqid());

        binding(activity).bottomBar.btnPreview.performClick();
        ShadowLooper.idleMainLooper();
        // The preview state is stored under phone_preview and shown through the date and time
        // views of every bound page.
        assertTrue(AppConfig.Holder.INSTANCE.mmkv.getBoolean("phone_preview", false));
        assertTrue(binding(activity).bottomBar.btnPreview.isSelected());
        for (WallPaperDetailAdapter.WallpaperDetailViewHolder holder : activity.adapter.holders) {
            assertEquals(View.VISIBLE, holder.binding.dateView.getVisibility());
            assertEquals(View.VISIBLE, holder.binding.timeView.getVisibility());
        }
        // The next detail screen starts with the preview as it was left.
        assertTrue(new WallPaperDetailAdapter(activity).phonePreview);
        binding(activity).bottomBar.btnPreview.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.adapter.holders.get(0).binding.timeView.getVisibility());
        // Toggling again clears it, both on screen and for the next adapter.
        assertFalse(new WallPaperDetailAdapter(activity).phonePreview);

        binding(activity).topBar.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Whether the table holds the material, asked off the main thread as Room wants. */
    static boolean saved(FavoriteRepository repository, WallPaperMaterial material) {
        // isFavorite runs on the database executor while this thread blocks for its answer; any
        // failure becomes an AssertionError, which ends the test even from inside waitFor.
        try {
            return WallpaperDatabase.databaseExecutor.submit(() -> repository.isFavorite(material)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void heartSavesTheMaterialWhichFavouritesListAndOpen() throws Exception {
        // Group 0, index 1 opens Sea1.
        WallpaperDetailActivity activity = open(0, 1, false);
        WallPaperMaterial material = activity.currentMaterial;
        FavoriteRepository repository = FavoriteRepository.getInstance();
        binding(activity).bottomBar.btnFavorite.performClick();
        assertTrue(binding(activity).bottomBar.btnFavorite.isSelected());
        waitFor(() -> saved(repository, material));

        // The favourites list reads the same table, so the saved material is its only row, and
        // tapping that row opens the detail in favourite mode.
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = ((FragmentWallpaperListBinding) favorites.listFragment.binding).recyclerView;
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent started = Shadows.shadowOf(favorites).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_favorite", false));

        // With timestamp cleared, the second click on the heart removes the favourite: the heart
        // deselects, the row leaves the table and the open favourites list empties.
        activity.timestamp = 0;
        binding(activity).bottomBar.btnFavorite.performClick();
        assertFalse(binding(activity).bottomBar.btnFavorite.isSelected());
        waitFor(() -> !saved(repository, material));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void removingTheShownFavouriteMovesToTheNextOne() throws Exception {
        // Favourites Sea0, then pages to Sea1 and favourites that too, so two rows are stored.
        WallpaperDetailActivity sea = open(0, 0, false);
        FavoriteRepository repository = FavoriteRepository.getInstance();
        binding(sea).bottomBar.btnFavorite.performClick();
        waitFor(() -> saved(repository, sea.currentMaterial));
        binding(sea).viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        sea.timestamp = 0;
        binding(sea).bottomBar.btnFavorite.performClick();
        waitFor(() -> saved(repository, sea.currentMaterial));

        // In favourite mode the pager holds the stored materials with Sea0 first; removing the
        // shown one leaves a single page, Sea1, whose heart stays selected.
        WallpaperDetailActivity favorites = open(0, 0, true);
        assertEquals("Sea0", favorites.currentMaterial.getUniqid());
        binding(favorites).bottomBar.btnFavorite.performClick();
        waitFor(() -> favorites.adapter.getItemCount() == 1);
        assertEquals("Sea1", favorites.currentMaterial.getUniqid());
        assertTrue(binding(favorites).bottomBar.btnFavorite.isSelected());
    }

    @Test
    public void downloadThenApplyToBothScreensAndReturnHome() throws Exception {
        WallpaperDetailActivity activity = open(0, 0, false);
        WallPaperMaterial material = activity.currentMaterial;
        assertEquals(activity.getString(R.string.download), binding(activity).bottomBar.btnDownload.getText().toString());
        binding(activity).bottomBar.btnDownload.performClick();
        // The first click on download hands the material to the download screen through its static
        // sMaterial field.
        Intent download = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(material, WallpaperDownloadActivity.sMaterial);

        // A failed download puts the button back on "download" with an empty bar.
        DownloadManager.getInstance().progress(material.getMaterialUrl(), 21);
        ShadowLooper.idleMainLooper();
        // Progress is keyed by the material's URL and shown on the button as a percentage.
        assertEquals("21%", binding(activity).bottomBar.btnDownload.getText().toString());
        DownloadManager.getInstance().finish(material.getMaterialUrl(), false);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.download), binding(activity).bottomBar.btnDownload.getText().toString());
        assertEquals(0, activity.progressDrawable.getLevel());

        // The download screen's download ends: the detail's button turns to "apply".
        File file = new File(WallpaperStatusManager.getLocalPath(material));
        // A one-byte file is written at the material's local path before the successful finish is
        // reported.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        DownloadManager.getInstance().finish(material.getMaterialUrl(), true);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.apply), binding(activity).bottomBar.btnDownload.getText().toString());

        // Apply opens a chooser dialog; with its checkbox cleared, the lock-and-home button closes
        // it, writes the file path, type 1 and scrolling false into both the home and lock
        // settings, turns live_lock on and turns hd_scroll_enable off.
        binding(activity).bottomBar.btnDownload.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        activity.settingDialogBuilder.binding.checkBox.setChecked(false);
        chooser.findViewById(R.id.btn_lock_and_home).performClick();
        assertFalse(chooser.isShowing());
        for (WallpaperSettings settings : new WallpaperSettings[]{WallpaperSettings.getHomeSettings(), WallpaperSettings.getLockSettings()}) {
            assertEquals(file.getPath(), settings.prefs.getString("wallpaper_path", ""));
            assertEquals(1, settings.prefs.getInt("wallpaper_type", 0));
            assertFalse(settings.prefs.getBoolean("scrolling", true));
        }
        assertTrue(AppConfig.Holder.INSTANCE.mmkv.getBoolean("live_lock", false));
        assertFalse(AppConfig.Holder.INSTANCE.mmkv.getBoolean("hd_scroll_enable", true));

        // Finally the system live-wallpaper picker is asked for with this app's service, and an OK
        // result sends the user to MainActivity with action_apply_success.
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(activity, AndroidWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, null);
        Intent home = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("action_apply_success", home.getAction());
    }
}
