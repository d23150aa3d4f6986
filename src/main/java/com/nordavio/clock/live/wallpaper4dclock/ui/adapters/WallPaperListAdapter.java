/*
 * Shows wallpaper thumbnails in a grid backed by an AsyncListDiffer. When a config check passes at
 * construction, it mixes native ad slots into the grid. With ads on, one ad slot follows every
 * rows × columns wallpapers, and each wallpaper holder maps its adapter position back to a list
 * index. A scroll listener records the visible range for the ad manager each time scrolling
 * settles. It also re-applies the autoPlay setting, which schedules an AdapterRefreshTask 500 ms
 * later, while any scrolling cancels that task and collapses the ads. Without ads, adManager is
 * null, every ad branch is skipped and the grid is a plain list.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.common.ui.util.UiUtils;
import ads.common.AdViewManager;
import ads.common.interstitial.AdConfigUtil;
import ads.common.interstitial.NativeAdListAdapter;
import app.wallpaper.list.click.AdapterRefreshTask;
import app.wallpaper.list.click.ItemClickListener;
import app.wallpaper.list.click.OnItemClickListener;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ItemWallpaperListBinding;

import java.util.ArrayList;
import java.util.Objects;

public class WallPaperListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public OnItemClickListener<WallPaperMaterial> itemClickListener;
    public final ArrayList<MyViewHolder> holders;
    /**
     * With the defaults, the ad interval is 3 × 3 = 9. Changing either value shifts every ad slot
     * and data position, so all items must be bound again.
     */
    public int columns = 3, rows = 3;
    /**
     * 5 dp in pixels, used as the thumbnail corner radius.
     */
    public int spacing;
    public String dateText, timeText;
    public AdViewManager adManager;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public Handler handler;
    public Runnable autoPlayTask;
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * These are adapter positions, so ad slots are counted. When nothing is laid out, the grid
     * reports RecyclerView.NO_POSITION (-1).
     */
    public int firstVisiblePosition, lastVisiblePosition;
    /**
     * The desired auto-play state, applied again each time scrolling becomes idle.
     */
    public boolean autoPlay;

    public final DiffUtil.ItemCallback<WallPaperMaterial> itemCallback = new DiffUtil.ItemCallback<WallPaperMaterial>() {
        @Override
        public boolean areItemsTheSame(@NonNull WallPaperMaterial oldItem, @NonNull WallPaperMaterial newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull WallPaperMaterial oldItem, @NonNull WallPaperMaterial newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };
    public final AsyncListDiffer<WallPaperMaterial> differ = new AsyncListDiffer<>(this, itemCallback);

    public WallPaperListAdapter(Context context, int listType) {
        this.context = context;
        this.spacing = UiUtils.dp2px(5);
        holders = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        long currentTime = System.currentTimeMillis();
        dateText = DateUtils.formatDateTime(context, currentTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
        timeText = DateUtils.formatDateTime(context, currentTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);

        // When this check fails, adManager stays null for the adapter's whole life.
        if (AdConfigUtil.isPercentAllowed("mw_as_js", "list_native_as")) {
            adManager = new NativeAdListAdapter(context);
            adManager.listener = new NativeAdListener() {
                // A position whose ad has loaded is bound again, to show the ad.
                @Override
                public void onAdLoaded(int position) {
                    notifyItemChanged(position);
                }
            };
        }
    }

    public void setAutoPlay(boolean value) {
        // Without an ad manager there is nothing to play, so both directions are ignored.
        if (adManager == null) return;

        if (!value) {
            if (autoPlayTask != null) {
                handler.removeCallbacks(autoPlayTask);
                autoPlayTask = null;
            }
            adManager.setExpanded(false);
        } else if (autoPlayTask == null) {
            autoPlayTask = new AdapterRefreshTask(this);
            handler.postDelayed(autoPlayTask, 500);
        }
    }

    public final void updateVisiblePositions() {
        // layoutManager is set only in onAttachedToRecyclerView when ads are on, and this method
        // is only called from that path.
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        if (adManager == null) return;
        adManager.firstVisible = firstVisiblePosition;
        adManager.lastVisible = lastVisiblePosition;
    }

    @Override
    public int getItemCount() {
        if (adManager != null) {
            int size = differ.getCurrentList().size();
            // One ad slot per full block of rows × columns wallpapers. For example, 20 wallpapers
            // with 3 × 3 give 20 + 20 / 3 / 3 = 20 + 2 = 22 items, with ads at positions 9 and 19.
            return size + (differ.getCurrentList().size() / columns / rows);
        }
        return differ.getCurrentList().size();
    }

    // With ads enabled, one ad slot follows every rows * columns wallpapers.
    @Override
    public int getItemViewType(int position) {
        if (adManager == null) {
            return 0;
        } else {
            // With 9 per block, (position − 9) % 10 == 0 holds for positions 9, 19 and 29.
            // Positions 0–8 and 10–18 are wallpapers.
            if (position > 0 && (position - rows * columns) % (rows * columns + 1) == 0) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (adManager != null) {
            // The recycler must use a GridLayoutManager while ads are on, or this cast fails.
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // This is posted so the visible range is read after the first layout pass instead of
            // before any item exists.
            this.recyclerView.post(this::updateVisiblePositions);

            // The listener is created once and reused if the adapter is attached again, so the
            // same instance can be removed on detach.
            if (scrollListener == null) {
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            updateVisiblePositions();
                            // When scrolling settles, the range is refreshed first, then autoPlay
                            // is applied so the ad manager sees the new range.
                            setAutoPlay(autoPlay);
                        } else {
                            setAutoPlay(false);
                        }
                    }
                };
            }
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            // A recycled ad holder may still hold an earlier ad view, so the container is emptied
            // on every bind.
            adViewHolder.container.removeAllViews();

            if (adManager != null) {
                int pos = adViewHolder.getAdapterPosition();
                View adView = adManager.getView(pos);

                if (adView != null) {
                    // A View can have only one parent, and adding it while another container holds
                    // it throws IllegalStateException. It is first removed from wherever it was.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }

                    adViewHolder.container.addView(adView);
                }
            }
        } else {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // The adapter position is converted so ad slots do not offset the list index.
            int pos = viewHolder.toDataPosition(position);
            WallPaperMaterial material = differ.getCurrentList().get(pos);
            RequestBuilder<Drawable> request = Glide.with(viewHolder.binding.imageView)
                    .load(material.getSmallImg())
                    .placeholder(R.drawable.placeholder);

            // Both overlays are hidden on every bind, since a recycled holder may come from any
            // earlier item.
            viewHolder.binding.badgeView.setVisibility(View.GONE);
            viewHolder.binding.adTag.setVisibility(View.GONE);

            // CenterCrop fills the cell first, then RoundedCorners rounds the cropped image using
            // spacing as the radius.
            request.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(spacing)))
                    .into(viewHolder.binding.imageView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 is only produced by getItemViewType when ads are on; every other case gets a
        // wallpaper holder.
        if (adManager != null && viewType == 1) {
            View adView = LayoutInflater.from(context).inflate(R.layout.item_native_ad, parent, false);
            return new NativeAdViewHolder(adView);
        }

        ItemWallpaperListBinding binding = ItemWallpaperListBinding.inflate(LayoutInflater.from(context), parent, false);
        MyViewHolder holder = new MyViewHolder(binding);
        // Only wallpaper holders are kept in holders, in creation order; ad holders are not.
        holders.add(holder);
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The stored recyclerView is used here, so this relies on it still being set from
        // onAttachedToRecyclerView.
        if (scrollListener != null) this.recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = null;
    }

    public void setOnItemClickListener(OnItemClickListener<WallPaperMaterial> listener) {
        this.itemClickListener = listener;
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ad view is placed into the ad_container view of item_native_ad, not into the
            // item root.
            this.container = itemView.findViewById(R.id.ad_container);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that holds only the holder, such as its click listener, a way to reach this
         * adapter.
         */
        public final WallPaperListAdapter owner = WallPaperListAdapter.this;
        public final ItemWallpaperListBinding binding;

        public MyViewHolder(@NonNull ItemWallpaperListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // One ItemClickListener is created per holder and reused as the holder is rebound to
            // other items.
            this.binding.getRoot().setOnClickListener(new ItemClickListener(this));
        }

        // Maps an adapter position to a data position by skipping the ad slots before it.
        public final int toDataPosition(int position) {
            if (adManager == null) return position;
            // For example, with 9 per block: position 8 gives 8 − 9 / 10 = 8, position 10 gives 10
            // − 11 / 10 = 9, and position 20 gives 20 − 21 / 10 = 18.
            return position - ((position + 1) / (rows * columns + 1));
        }
    }

    /**
     * The grid's listener of its native ads (the ad manager's listener): a loaded ad's position
     * is bound again.
     */
    public interface NativeAdListener extends AdViewManager.AdViewListener {
    }
}
