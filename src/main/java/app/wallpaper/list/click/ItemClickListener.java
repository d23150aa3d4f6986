/*
 * Handles a tap on a wallpaper row. It stores the tapped material and index on the owning
 * fragment, then either opens the detail directly or first tries a fragment ad and an
 * interstitial, in an order set by remote config. A click counter kept in preferences decides
 * which clicks get an ad. Any exception along the way falls back to opening the detail directly.
 */
package app.wallpaper.list.click;

import android.content.Context;
import android.view.View;

import ads.common.interstitial.AdConfigUtil;
import ads.common.interstitial.FragmentAdManager;
import ads.common.interstitial.InterstitialAdManager;
import app.util.prefs.PreferenceStore;
import app.wallpaper.fragment.observer.ListItemClickListener;
import app.wallpaper.fragment.observer.ListLoadListener;
import app.wallpaper.fragment.observer.ListRetryListener;

import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperListAdapter;
import com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperListFragment;

/**
 * Handles a click on a wallpaper item: remembers the selection and opens the detail,
 * showing an ad first on every configured number of clicks.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final WallPaperListAdapter.MyViewHolder holder;

    public ItemClickListener(WallPaperListAdapter.MyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Without a registered listener there is no fragment to reach, so the click is ignored.
        if (holder.owner.itemClickListener == null) return;

        int dataPos = holder.toDataPosition(holder.getAdapterPosition());
        int listSize = holder.owner.differ.getCurrentList().size();
        // The row position is mapped to a data position and checked against the differ's current
        // list, which drops stale clicks on removed or non-data rows.
        if (dataPos < 0 || dataPos >= listSize) return;

        WallPaperListAdapter adapter = holder.owner;
        OnItemClickListener<WallPaperMaterial> click = adapter.itemClickListener;
        Object item = adapter.differ.getCurrentList().get(dataPos);
        // The cast expects a ListItemClickListener; any other OnItemClickListener throws here, outside the
        // try.
        WallpaperListFragment fragment = ((ListItemClickListener) click).fragment;
        fragment.material = (WallPaperMaterial) item;
        fragment.materialIndex = dataPos;
        // Selection is stored before any ad, so openWallpaperDetail sees it whether called now or
        // from an ad callback.
        fragment.awaitingDetailResult = false;
        // Any failure inside this block, including in ad config reads or ad display, still opens
        // the detail in the catch below.
        try {
            if (AdConfigUtil.getGroupBoolean("mw_as_js", "click_as")) {
                int interval = AdConfigUtil.getGroupInt("mw_as_js", "click_interval");
                // Example: with interval 2, stored counts 0, 3 and 6 hit the modulo and show an
                // ad, while 1, 2, 4 and 5 open directly. An interval of -1 divides by zero, and
                // the catch then opens the detail.
                int clickCount = PreferenceStore.getInstance("", Context.MODE_PRIVATE).prefs.getInt("theme_click", 0);
                // an ad is due on every (interval + 1)-th click
                if (clickCount % (interval + 1) == 0) {
                    // click_st sets the order: fragment ad first, then interstitial; otherwise
                    // interstitial first. awaitingDetailResult follows the attempt.
                    if (AdConfigUtil.getBoolean("click_st")) {
                        // The flag is raised before the fragment ad shows and lowered again if
                        // that ad is not shown, so it is true only while a fragment ad is pending.
                        fragment.awaitingDetailResult = true;
                        boolean shown = FragmentAdManager.getInstance().show(fragment, "wallpaper_list");
                        if (!shown) {
                            fragment.awaitingDetailResult = false;
                            shown = InterstitialAdManager.getInstance().show(fragment.getContext(), new ListLoadListener(fragment), "wallpaper_list");
                        }
                        if (!shown) {
                            // Neither ad was shown, so the detail opens at once.
                            fragment.openWallpaperDetail();
                        }
                    } else {
                        fragment.awaitingDetailResult = false;
                        boolean shown = InterstitialAdManager.getInstance().show(fragment.getContext(), new ListRetryListener(fragment), "wallpaper_list");
                        if (!shown) {
                            fragment.awaitingDetailResult = true;
                            shown = FragmentAdManager.getInstance().show(fragment, "wallpaper_list");
                        }
                        if (!shown) {
                            fragment.awaitingDetailResult = false;
                            fragment.openWallpaperDetail();
                        }
                    }
                } else {
                    fragment.openWallpaperDetail();
                }
                // The counter advances once per click in this branch whether or not an ad
                // appeared. It is skipped when the feature is off or an exception occurs.
                int nextCount = clickCount + 1;
                PreferenceStore.getInstance("", Context.MODE_PRIVATE).prefs.edit().putInt("theme_click", nextCount).apply();
            } else {
                fragment.openWallpaperDetail();
            }
        } catch (Exception e) {
            fragment.openWallpaperDetail();
        }
    }
}
