package app.wallpaper.detail.listener;

import android.view.View;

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
        if (((ActivityWallpaperDetailBinding) activity.binding).viewPager.getScrollState() == 0
                && (activity.currentMaterial != null
                || (activity.currentMaterial = activity.adapter.getItem(((ActivityWallpaperDetailBinding) activity.binding).viewPager.getCurrentItem())) != null)) {
            WallPaperMaterial material = activity.currentMaterial;
            boolean cached = WallpaperStatusManager.isCached(material);
            if (cached) {
                new HashMap<>().put("name", material.getName());
                activity.trackMaterial(activity.currentMaterial);
                if (activity.currentMaterial != null) {
                    if (activity.chooserBuilder == null) {
                        (activity.chooserBuilder = new Builder(activity)).setListener(new ChooserDialogListener(activity));
                    }
                    Builder builder = activity.chooserBuilder;
                    boolean typeOne = activity.currentMaterial.getType() == 1;
                    builder.binding.optionalItem.setVisibility(typeOne ? View.VISIBLE : View.GONE);
                    activity.chooserBuilder.show();
                    new HashMap<>().put("action", "show");
                    activity.trackMaterial(activity.currentMaterial);
                }
            } else if (!WallpaperStatusManager.isUrlCached(activity.currentMaterial)) {
                activity.adSource = 0;
                try {
                    if (AdConfigUtil.getConfigFlag("mw_as_js", "download_as")) {
                        if (AdConfigUtil.getFlag("download_st")) {
                            activity.adSource = 1;
                            boolean shown = AdPreloader.getInstance().show(activity, "live_detail_download");
                            if (!shown) {
                                activity.adSource = 0;
                                shown = InterstitialAdManager.getInstance().show(activity, new DownloadAdCallback(activity), "live_detail_download");
                            }
                            if (!shown) {
                                activity.openDownload();
                            }
                        } else {
                            activity.adSource = 0;
                            boolean shown = InterstitialAdManager.getInstance().show(activity, new WallpaperDetailHelper(activity), "live_detail_download");
                            if (!shown) {
                                activity.adSource = 1;
                                shown = AdPreloader.getInstance().show(activity, "live_detail_download");
                            }
                            if (!shown) {
                                activity.adSource = 0;
                                activity.openDownload();
                            }
                        }
                    } else {
                        activity.openDownload();
                    }
                } catch (Exception e) {
                    activity.openDownload();
                }
                new HashMap<>().put("name", material.getName());
                activity.trackMaterial(activity.currentMaterial);
            }
        }
    }

    public DetailDownloadClickListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
