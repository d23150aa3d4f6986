/*
 * Shows full-size wallpaper previews in a RecyclerView whose items come only from an
 * AsyncListDiffer. Each holder loads the large image with Glide. When WallpaperStatusManager
 * reports the material as cached, the holder also shows a player view that renders it. Only one
 * holder, currentHolder, for the item at currentPosition, is marked attached and allowed to
 * render. releaseHolder pauses that holder, and activateCurrentHolder looks up the holder now at
 * currentPosition and starts it, so callers update currentPosition between those two calls. The
 * date and time strings are captured once at construction and shown on each holder when phone
 * preview is on.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.common.ui.util.UiUtils;
import app.config.AppConfig;
import app.wallpaper.manager.WallpaperStatusManager;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ItemWallpaperDetailBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WallPaperDetailAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Every holder created is appended here; nothing in this class removes one.
     */
    public final ArrayList<WallpaperDetailViewHolder> holders;
    /**
     * 35 dp converted to pixels once at construction.
     */
    public final float cornerRadius;
    /**
     * The one holder allowed to render. It is null between releaseHolder and the next activation
     * or bind of currentPosition.
     */
    public WallpaperDetailViewHolder currentHolder;
    public RecyclerView recyclerView;
    public View parentView;
    public int currentPosition;
    /**
     * The initial true is replaced in the constructor by the stored flag.
     */
    public boolean phonePreview = true;
    public String dateText, timeText;

    public final DiffUtil.ItemCallback<WallPaperMaterial> itemCallback = new DiffUtil.ItemCallback<WallPaperMaterial>() {
        @Override
        public boolean areItemsTheSame(@NonNull WallPaperMaterial oldItem, @NonNull WallPaperMaterial newItem) {
            // Identity and content both use equals. A material that is not equal to its old
            // version is therefore treated as a different item, not as a changed one.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull WallPaperMaterial oldItem, @NonNull WallPaperMaterial newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };
    /**
     * The differ computes list changes off the main thread and dispatches the resulting updates to
     * this adapter. getItemCount and binding read its current list.
     */
    public final AsyncListDiffer<WallPaperMaterial> listDiffer = new AsyncListDiffer<>(this, itemCallback);

    @Override
    public int getItemCount() {
        return listDiffer.getCurrentList().size();
    }

    public WallPaperDetailAdapter(Context ctx) {
        this.context = ctx;
        this.holders = new ArrayList<>();
        // Reads the stored boolean under "phone_preview"; it is false when no value was ever
        // saved.
        phonePreview = AppConfig.Holder.INSTANCE.mmkv.getBoolean("phone_preview", false);
        this.cornerRadius = UiUtils.dp2px(35);
        // One timestamp feeds both strings, so date and time agree. They are never refreshed; for
        // example, an adapter built at 23:59 keeps showing that date after midnight.
        long currentTime = System.currentTimeMillis();
        this.dateText = DateUtils.formatDateTime(context, currentTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY);
        this.timeText = DateUtils.formatDateTime(context, currentTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
    }

    public WallPaperMaterial getMaterial(int position) {
        List<WallPaperMaterial> materials = listDiffer.getCurrentList();
        // Out-of-range positions, such as -1 or the list size, give null instead of throwing.
        if (position < 0 || position >= materials.size()) return null;
        return materials.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @NonNull
    public WallpaperDetailViewHolder createHolder(@NonNull ViewGroup parent) {
        ItemWallpaperDetailBinding binding = ItemWallpaperDetailBinding.inflate(LayoutInflater.from(context), parent, false);
        WallpaperDetailViewHolder holder = new WallpaperDetailViewHolder(binding);
        holders.add(holder);
        return holder;
    }

    public void releaseHolder() {
        // Clearing attached stops a later bind on this holder from resuming rendering. Pausing
        // only happens when playable, since only then was a material given to the player.
        if (currentHolder == null) return;
        currentHolder.attached = false;
        if (currentHolder.playable) currentHolder.binding.playerView.pauseRendering();
        currentHolder = null;
    }

    public void activateCurrentHolder() {
        if (recyclerView != null) {
            // This returns null when the item is not laid out yet. currentHolder then stays null,
            // so onBindViewHolder claims the holder once that position is bound.
            currentHolder = (WallpaperDetailViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
            if (currentHolder != null) {
                currentHolder.start();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperDetailViewHolder detailViewHolder = (WallpaperDetailViewHolder) holder;
        detailViewHolder.bind(listDiffer.getCurrentList().get(position));

        // The holder is claimed only while no holder is current. Rebinding other positions, or
        // binding again after activation, leaves the current holder alone.
        if (position == currentPosition && currentHolder == null) {
            currentHolder = detailViewHolder;
            currentHolder.start();
        }
    }

    public class WallpaperDetailViewHolder extends RecyclerView.ViewHolder {
        public WallPaperMaterial material;
        public final ItemWallpaperDetailBinding binding;
        /**
         * playable means the player view holds a cached material; attached means this is the
         * current holder and may render.
         */
        public boolean playable, attached;

        public WallpaperDetailViewHolder(@NonNull ItemWallpaperDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The texts are set once here; bind only toggles their visibility.
            binding.timeView.setText(timeText);
            binding.dateView.setText(dateText);
        }

        public void start() {
            attached = true;
            if (playable) {
                binding.playerView.resumeRendering();
            } else if (WallpaperStatusManager.isCached(material)) {
                bind(material);
            }
        }

        public void bind(WallPaperMaterial material) {
            if (phonePreview) {
                binding.dateView.setVisibility(View.VISIBLE);
                binding.timeView.setVisibility(View.VISIBLE);
            } else {
                binding.dateView.setVisibility(View.GONE);
                binding.timeView.setVisibility(View.GONE);
            }

            // Visibility is applied before this check, so a null material still updates the
            // preview texts.
            if (material == null) return;
            // This skips reloading when the very same instance (a reference check, not equals) is
            // already playing. Repeated binds therefore do not reset the player.
            if (playable && this.material == material) return;

            this.material = material;

            // The image is loaded in every case, so it shows under the player or alone while the
            // material is not cached.
            Glide.with(binding.imageView)
                    .load(this.material.getBigImg())
                    .placeholder(R.drawable.placeholder)
                    .into(binding.imageView);

            if (WallpaperStatusManager.isCached(this.material)) {
                playable = true;
                binding.playerView.setVisibility(View.VISIBLE);
                binding.playerView.setMaterial(this.material);
                // Rendering resumes only for the attached holder; others wait for start().
                if (attached) binding.playerView.resumeRendering();
            } else {
                playable = false;
                // INVISIBLE keeps the player's space in the layout while hiding it.
                binding.playerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

        ViewParent parent = this.recyclerView.getParent();
        // parentView stays at its old value when the recycler has no View parent.
        if (parent instanceof View) {
            parentView = (View) parent;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // With recyclerView null, activateCurrentHolder does nothing until the adapter is attached
        // again.
        this.recyclerView = null;
    }
}
