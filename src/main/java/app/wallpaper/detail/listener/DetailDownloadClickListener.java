/*
 * Handles the download or apply button on the wallpaper detail screen. When the pager is at rest,
 * it resolves the material being shown. If that material's file is already on disk, it opens the
 * shared setting chooser dialog. Otherwise, if no download of its URL is under way, it starts the
 * download, sometimes behind an ad. Ad config flags decide which ad source is tried first, and
 * applyStep on the activity records which path is pending. openDownload runs directly whenever no
 * ad could be shown.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.wallpaper.manager.WallpaperStatusManager;
import ads.common.interstitial.AdConfigUtil;
import ads.common.interstitial.AdPreloader;
import ads.common.interstitial.InterstitialAdManager;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityWallpaperDetailBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;
import com.nordavio.clock.live.wallpaper4dclock.ui.dialog.WallpaperSettingChooserDialog.Builder;

import java.util.HashMap;

public final class DetailDownloadClickListener implements View.OnClickListener {

    public final WallpaperDetailActivity activity;

    @Override
    public final void onClick(View v) {
        // only while the pager is idle and a material is selected
        if (((ActivityWallpaperDetailBinding) activity.binding).viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE
                && (activity.currentMaterial != null
                || (activity.currentMaterial = activity.adapter.getMaterial(((ActivityWallpaperDetailBinding) activity.binding).viewPager.getCurrentItem())) != null)) {
            WallPaperMaterial material = activity.currentMaterial;
            // A cached file needs no download, so the chooser dialog is shown at once.
            if (WallpaperStatusManager.isCached(material)) {
                new HashMap<>().put("name", material.getName());
                activity.getMaterialTag(activity.currentMaterial);
                if (activity.currentMaterial != null) {
                    // The builder is made once per activity and then reused, so its listener is
                    // attached only when it is first created.
                    if (activity.settingDialogBuilder == null) {
                        (activity.settingDialogBuilder = new Builder(activity)).setListener(new DetailActivityHolder(activity));
                    }
                    // The checkbox is shown only for materials of type 1. It is set on every show
                    // because the reused builder keeps the state from the previous material.
                    activity.settingDialogBuilder.binding.checkBox.setVisibility(activity.currentMaterial.getType() == 1 ? View.VISIBLE : View.GONE);
                    activity.settingDialogBuilder.show();
                    new HashMap<>().put("action", "show");
                    activity.getMaterialTag(activity.currentMaterial);
                }
            } else if (!WallpaperStatusManager.isUrlDownloading(activity.currentMaterial)) {
                // A click while this URL is still downloading does nothing, so one material never
                // starts two downloads. applyStep starts at 0 and is 1 only while the preloaded ad
                // is the one being shown.
                activity.applyStep = 0;
                try {
                    // If the ad flag is off, or reading the config throws, the download opens with
                    // no ad.
                    if (AdConfigUtil.getConfigFlag("mw_as_js", "download_as")) {
                        if (AdConfigUtil.getFlag("download_st")) {
                            activity.applyStep = 1;
                            // The preloader is tried first. If it shows nothing, the interstitial
                            // is tried, and its DetailPrimaryListener takes over after the ad. If
                            // neither shows, the download starts directly.
                            boolean shown = AdPreloader.getInstance().show(activity, "live_detail_download");
                            if (!shown) {
                                activity.applyStep = 0;
                                shown = InterstitialAdManager.getInstance().show(activity, new DetailPrimaryListener(activity), "live_detail_download");
                            }
                            if (!shown) {
                                activity.openDownload();
                            }
                        } else {
                            activity.applyStep = 0;
                            // This branch uses the reverse order: the interstitial comes first,
                            // with WallpaperDetailHelper calling openDownload when the ad
                            // finishes. Then the preloader is tried, and finally a direct
                            // download.
                            boolean shown = InterstitialAdManager.getInstance().show(activity, new WallpaperDetailHelper(activity), "live_detail_download");
                            if (!shown) {
                                activity.applyStep = 1;
                                shown = AdPreloader.getInstance().show(activity, "live_detail_download");
                            }
                            if (!shown) {
                                activity.applyStep = 0;
                                activity.openDownload();
                            }
                        }
                    } else {
                        activity.openDownload();
                    }
                } catch (Exception e) {
                    // Any exception in the ad path still starts the download, so the click always
                    // leads to a download attempt.
                    activity.openDownload();
                }
                new HashMap<>().put("name", material.getName());
                activity.getMaterialTag(activity.currentMaterial);
            }
        }
    }

    public DetailDownloadClickListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
