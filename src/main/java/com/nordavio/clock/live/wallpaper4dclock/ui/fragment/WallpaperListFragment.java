/*
 * Shows one wallpaper group, or only favourites, as a three-column grid whose type-1 rows span the
 * full width, and opens the detail screen for a chosen item. newInstance packs the type, group
 * index and favourite flag into the arguments. initView unpacks them with defaults of 0 and false,
 * then builds the view model, grid, spacing and adapter. observeData needs the viewModel from
 * initView. Lifecycle callbacks drive the adapter: resume and pause toggle autoplay, and
 * onDestroyView releases the native ad views and clears the click listener.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ads.common.AdViewManager;
import ads.common.interstitial.AdPreloader;
import ads.common.interstitial.NativeAdListAdapter;
import ads.common.interstitial.NativeAdState;
import app.wallpaper.fragment.observer.ListChangeObserver;
import app.wallpaper.fragment.observer.ListDataObserver;
import app.wallpaper.fragment.observer.ListItemClickListener;
import b.g.b.c.a.w.g_2;

import com.nordavio.clock.live.wallpaper4dclock.base.BaseFragment;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.databinding.FragmentWallpaperListBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;
import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperListAdapter;
import com.nordavio.clock.live.wallpaper4dclock.ui.viewmodel.WallPaperListViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WallpaperListFragment extends BaseFragment {
    public static final int INITIAL_TYPE = 0;
    public WallPaperListViewModel viewModel;
    public WallPaperListAdapter adapter;
    /**
     * Checked and then cleared by onActivityResult.
     */
    public boolean awaitingDetailResult;
    public int materialType;
    /**
     * This item, together with materialIndex, is read by openWallpaperDetail, which does nothing
     * while material is null.
     */
    public WallPaperMaterial material;
    public int groupIndex;
    public int materialIndex;
    public boolean favoriteOnly;
    public ProgressDialog progressDialog;

    public static WallpaperListFragment newInstance(int materialType, int groupIndex, boolean favoriteOnly) {
        Bundle args = new Bundle();
        WallpaperListFragment fragment = new WallpaperListFragment();
        args.putInt("material_type", materialType);
        args.putInt("material_group_index", groupIndex);
        args.putBoolean("is_favorite", favoriteOnly);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public ViewBinding createBinding() {
        return FragmentWallpaperListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void observeData() {
        viewModel.materials.observe(this, new ListDataObserver(this));
        // ListChangeObserver reacts to the repository's homeWallpaper, not to this list's
        // materials, so changes there reach this screen too.
        viewModel.repository.homeWallpaper.observe(this, new ListChangeObserver(this));
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args != null) {
            groupIndex = args.getInt("material_group_index", 0);
            materialType = args.getInt("material_type");
            favoriteOnly = args.getBoolean("is_favorite", false);
        }

        viewModel = new ViewModelProvider(this).get(WallPaperListViewModel.class);

        // Uses the context field inherited from BaseFragment; the dialog is created and labelled
        // here but not shown.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Processing...");

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        // The lookup reads adapter, which is assigned further down; this works because span sizes
        // are only requested during layout, after setAdapter.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 takes the whole row
                return adapter.getItemViewType(position) == 1 ? 3 : 1;
            }
        });

        FragmentWallpaperListBinding listBinding = (FragmentWallpaperListBinding) binding;
        listBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new WallPaperListAdapter(requireContext(), materialType);
        adapter.rows = 3;
        adapter.columns = 3;

        // The RecyclerView's own left padding is reused as the gap on every side of each cell.
        final int padding = listBinding.recyclerView.getPaddingLeft();
        listBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

                // The first three positions form the top row and get no top gap, even if their
                // view type is 1, because this check comes first. Later full-width type-1 rows get
                // side gaps only, and every other cell gets the gap on all four sides.
                if (position < 3) {
                    outRect.set(padding, 0, padding, padding);
                } else if (adapter.getItemViewType(position) == 1) {
                    outRect.set(padding, 0, padding, 0);
                } else {
                    outRect.set(padding, padding, padding, padding);
                }
            }
        });

        // With no animator, rebound items change in place without fade or move animations.
        listBinding.recyclerView.setItemAnimator(null);
        listBinding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ListItemClickListener(this));
    }

    public final void openWallpaperDetail() {
        // Returns early for a missing item, a type of -1, or a detached fragment, whose getContext
        // is null.
        if (material == null || material.getType() == -1 || getContext() == null) return;

        Context context = getContext();
        int type = materialType;
        int group = groupIndex;
        int index = materialIndex;
        boolean favorite = favoriteOnly;
        int requestCode = WallpaperDetailActivity.defaultIndex;

        // The extras reuse this fragment's argument keys plus "material_index". The screen is
        // started with startActivity, not for a result.
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtra("material_type", type);
        intent.putExtra("material_group_index", group);
        intent.putExtra("material_index", index);
        intent.putExtra("is_favorite", favorite);
        context.startActivity(intent);

        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("name", material.getName());
        int currentType = materialType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The flag is consumed by any result, whatever the request code. Only AdPreloader.REQUEST_CODE reopens the
        // detail screen, and only once per time the flag is set.
        if (awaitingDetailResult) {
            if (requestCode == AdPreloader.REQUEST_CODE) {
                openWallpaperDetail();
            }
            awaitingDetailResult = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // adapter is null if initView never ran, and in that case all cleanup is skipped.
        if (adapter != null) {
            adapter.itemClickListener = null;
            AdViewManager adManager = adapter.adManager;
            if (adManager != null) {
                AdViewManager listManager = (NativeAdListAdapter) adManager;
                // Dropping the activity and callback references keeps the manager from holding
                // this screen after its view is gone.
                listManager.pauseAdAutoPlay = true;
                listManager.activity = null;
                listManager.closedCallback = null;

                // For each ad entry, the native ad's a() is called. The ad view is then detached
                // by removing every child of its current parent, not just that one view.
                for (Iterator iterator = listManager.viewsByItem.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    g_2 nativeAd = ((NativeAdState) entry.getKey()).nativeAd;
                    if (nativeAd != null) {
                        nativeAd.a();
                    }

                    View view = (View) entry.getValue();
                    if (view != null && view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeAllViews();
                    }
                }

                // Clearing both collections and nulling adapter.adManager means a repeated call
                // skips this block.
                listManager.views.clear();
                listManager.viewsByItem.clear();
                adapter.adManager = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Both the field and the setter are updated. Autoplay stays off while the screen is in
            // the background, and onResume turns it back on.
            adapter.autoPlay = false;
            adapter.setAutoPlay(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.autoPlay = true;
            adapter.setAutoPlay(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
