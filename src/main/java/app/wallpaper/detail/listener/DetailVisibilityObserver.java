/*
 * Reacts to changes of the phone preview setting on the detail screen. Each change refreshes the
 * date and time texts the adapter holds, and shows or hides the time and date views on every
 * holder in the adapter's holders list. It also sets the preview button's selected state.
 */
package app.wallpaper.detail.listener;

import android.text.format.DateUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityWallpaperDetailBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;
import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperDetailAdapter;

public final class DetailVisibilityObserver implements Observer {

    public final WallpaperDetailActivity activity;

    @Override
    public final void onChanged(Object item) {
        Boolean enabled = (Boolean) item;
        WallPaperDetailAdapter adapter = activity.adapter;
        boolean previewEnabled = enabled;
        // Both texts come from one timestamp, so the date and time agree. Flag 18 is
        // FORMAT_SHOW_DATE (16) plus FORMAT_SHOW_WEEKDAY (2), and 129 is FORMAT_SHOW_TIME (1) plus
        // FORMAT_24HOUR (128).
        long currentTimeMillis = System.currentTimeMillis();
        // date with weekday
        adapter.dateText = DateUtils.formatDateTime(adapter.context, currentTimeMillis, 18);
        // 24-hour time
        adapter.timeText = DateUtils.formatDateTime(adapter.context, currentTimeMillis, 129);
        // Holder views change only when the new flag differs from the adapter's. A repeated equal
        // value only refreshes the texts and the button.
        if (adapter.phonePreview != previewEnabled) {
            adapter.phonePreview = previewEnabled;
            if (previewEnabled) {
                for (WallPaperDetailAdapter.WallpaperDetailViewHolder holder : adapter.holders) {
                    holder.binding.timeView.setVisibility(View.VISIBLE);
                    holder.binding.dateView.setVisibility(View.VISIBLE);
                }
            } else {
                for (WallPaperDetailAdapter.WallpaperDetailViewHolder holder : adapter.holders) {
                    holder.binding.timeView.setVisibility(View.GONE);
                    holder.binding.dateView.setVisibility(View.GONE);
                }
            }
        }
        ((ActivityWallpaperDetailBinding) activity.binding).bottomBar.btnPreview.setSelected(enabled);
    }

    public DetailVisibilityObserver(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
