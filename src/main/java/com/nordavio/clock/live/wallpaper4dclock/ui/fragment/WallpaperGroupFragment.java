/*
 * Shows the wallpaper groups of one material type as tabs and times how long each tab stays in
 * view. newInstance stores the type in the arguments, and initView reads it back, builds the view
 * model and adapter, and fills the tab strip with custom views. Tab selection, onPause and
 * onResume share lastSwitchTime: each one closes or restarts a timing window, and
 * recordPageDuration turns the elapsed window into a bucket label. observeData uses viewModel, so
 * it depends on initView having run first.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.wallpaper.fragment.observer.GroupDataObserver;

import com.nordavio.clock.live.wallpaper4dclock.base.BaseFragment;
import com.nordavio.clock.live.wallpaper4dclock.databinding.FragmentWallpaperGroupBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperGroupAdapter;
import com.nordavio.clock.live.wallpaper4dclock.ui.viewmodel.WallPaperGroupViewModel;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class WallpaperGroupFragment extends BaseFragment {
    public static final int INITIAL_TAB = 0;
    public WallPaperGroupViewModel viewModel;
    public WallPaperGroupAdapter adapter;
    /**
     * Read from the "material_type" argument, and stays 0 when the fragment has no arguments.
     */
    public int materialType;
    /**
     * Tag of the page being timed. It starts as "FirstPage" and then takes the String tag of each
     * selected tab's custom view.
     */
    public String pageTag;
    /**
     * Start of the current timing window in milliseconds, reset on resume, on each timed tab
     * switch and after every recordPageDuration call.
     */
    public long lastSwitchTime;

    /**
     * Passing the type through the arguments bundle lets it survive fragment recreation, which a
     * constructor parameter would not.
     */
    public static WallpaperGroupFragment newInstance(int materialType) {
        Bundle args = new Bundle();
        WallpaperGroupFragment fragment = new WallpaperGroupFragment();
        args.putInt("material_type", materialType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public ViewBinding createBinding() {
        return FragmentWallpaperGroupBinding.inflate(getLayoutInflater());
    }

    @Override
    public void observeData() {
        // The observer is bound to this fragment's lifecycle, and viewModel stays null until
        // initView assigns it.
        viewModel.groups.observe(this, new GroupDataObserver(this));
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args != null) {
            materialType = args.getInt("material_type");
        }

        viewModel = new ViewModelProvider(this).get(WallPaperGroupViewModel.class);
        adapter = new WallPaperGroupAdapter(requireActivity(), getChildFragmentManager(), materialType);
        FragmentWallpaperGroupBinding groupBinding = (FragmentWallpaperGroupBinding) binding;
        // Tabs are built from the pager's adapter at this moment, so the loop below only decorates
        // the tabs that exist now.
        groupBinding.tabLayout.setupWithViewPager(groupBinding.pager);
        groupBinding.tabLayout.setTabMode(TabLayout.MODE_AUTO);
        // Each tab gets the adapter's view for the same index; if getTabAt returns null, a new tab
        // is appended so the view still appears.
        for (int i = 0; i < groupBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = groupBinding.tabLayout.getTabAt(i);
            View tabView = adapter.createTabView(i, groupBinding.tabLayout);
            if (tabAt == null) {
                tabAt = groupBinding.tabLayout.newTab();
                groupBinding.tabLayout.addTab(tabAt);
            }
            tabAt.setCustomView(tabView);
        }

        // Timing starts here for the first page, before any tab has been selected.
        pageTag = "FirstPage";
        lastSwitchTime = System.currentTimeMillis();

        groupBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are ignored, so pageTag and the timer stay unchanged.
                if (tab.getCustomView() == null) return;

                Object tag = tab.getCustomView().getTag();
                if (tag instanceof String) {
                    HashMap<String, String> selectEvent = new HashMap<>();
                    String tagStr = (String) tag;
                    selectEvent.put("select", tagStr);
                    int initialTab = INITIAL_TAB;
                    // The outgoing page's window is closed before pageTag switches; for example,
                    // 12 s on "FirstPage" falls in "10to15s", and the timer then restarts.
                    recordPageDuration(false);
                    pageTag = tagStr;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        SmartRefreshLayout refreshLayout = groupBinding.refreshLayout;
        // Both gestures are off, so the listener below runs only if refreshing is enabled again or
        // started from code.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pulling down loads the groups again; GroupDataObserver ends the refresh.
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                viewModel.repository.requestGroups();
            }
        });
    }

    /**
     * Integer division truncates to whole seconds, so 4999 ms counts as 4 s and gives "0to5s",
     * while 125 s gives "2to5min"; each range is half-open. A negative duration, as after a
     * backwards clock change, matches no range and ends in "60mintomore".
     */
    public final void recordPageDuration(boolean isDestroy) {
        long duration = (System.currentTimeMillis() - lastSwitchTime) / 1000;
        String timeTag;

        if (0 <= duration && duration < 5) {
            timeTag = "0to5s";
        } else if (5 <= duration && duration < 10) {
            timeTag = "5to10s";
        } else if (10 <= duration && duration < 15) {
            timeTag = "10to15s";
        } else if (15 <= duration && duration < 20) {
            timeTag = "15to20s";
        } else if (20 <= duration && duration < 25) {
            timeTag = "20to25s";
        } else if (25 <= duration && duration < 30) {
            timeTag = "25to30s";
        } else if (30 <= duration && duration < 45) {
            timeTag = "30to45s";
        } else if (45 <= duration && duration < 60) {
            timeTag = "45to60s";
        } else if (60 <= duration && duration < 120) {
            timeTag = "1to2min";
        } else if (120 <= duration && duration < 300) {
            timeTag = "2to5min";
        } else if (300 <= duration && duration < 600) {
            timeTag = "5to10min";
        } else if (600 <= duration && duration < 900) {
            timeTag = "10to15min";
        } else if (900 <= duration && duration < 1800) {
            timeTag = "15to30min";
        } else if (1800 <= duration && duration < 2700) {
            timeTag = "30to45min";
        } else if (2700 <= duration && duration < 3600) {
            timeTag = "45to60min";
        } else {
            timeTag = "60mintomore";
        }

        HashMap<String, String> timeEventMap = new HashMap<>();
        timeEventMap.put("time", timeTag);
        lastSwitchTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closing the window on pause, with onResume opening a new one, keeps background time out
        // of the count.
        recordPageDuration(true);
    }

    @Override
    public void onResume() {
        lastSwitchTime = System.currentTimeMillis();
        super.onResume();
    }
}
