package app.wallpaper.fragment.observer;

import android.view.View;

import androidx.lifecycle.Observer;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperGroupFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/** Shows the loaded wallpaper groups as pages and tabs, or the empty view when there are none. */
public final class GroupDataObserver implements Observer<List> {

  public final WallpaperGroupFragment fragment;

  public GroupDataObserver(WallpaperGroupFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(List groups) {
    SmartRefreshLayout refreshLayout = fragment.binding.refreshLayout;
    // end the refresh, delayed by what is left of 300 ms since it started
    int remaining = 300 - (int) (System.currentTimeMillis() - refreshLayout.K0);
    // Example: 120 ms after the refresh began the delay is 180 ms; after 300 ms or more it is 0.
    refreshLayout.finishRefresh(Math.min(Math.max(0, remaining), 300) << 16, true, Boolean.FALSE);

    final int size = groups.size();
    if (size > 0) {
      // The adapter is set only when not already attached, so repeated updates do not reset the
      // pager.
      if (fragment.adapter != fragment.binding.pager.getAdapter()) {
        fragment.binding.pager.setAdapter(fragment.adapter);
      }
      fragment.binding.refreshLayout.L = false;
      fragment.binding.contentGroup.setVisibility(View.GONE);
    } else {
      // No groups: the pager is detached and the empty view shows the offline texts.
      fragment.binding.pager.setAdapter(null);
      fragment.binding.refreshLayout.L = true;
      fragment.binding.contentGroup.setVisibility(View.VISIBLE);
      fragment.binding.titleText.setText(R.string.offline_no_data_title);
      fragment.binding.subtitleText.setText(R.string.offline_no_data_subtitle);
    }

    // Groups are assigned after the pager decision, then every page is rebound.
    fragment.adapter.groups = groups;
    fragment.adapter.notifyDataSetChanged();

    // A single group or none needs no tabs.
    if (size <= 1) {
      fragment.binding.tabLayout.setVisibility(View.GONE);
    } else {
      fragment.binding.tabLayout.setVisibility(View.VISIBLE);
      // Only existing tabs get a custom view; a null tab is replaced by a new one appended at the
      // end.
      for (int i = 0; i < fragment.binding.tabLayout.getTabCount(); i++) {
        TabLayout.Tab tab = fragment.binding.tabLayout.getTabAt(i);
        View view = fragment.adapter.createTabView(i, fragment.binding.tabLayout);
        if (null == tab) {
          tab = fragment.binding.tabLayout.newTab();
          fragment.binding.tabLayout.addTab(tab);
        }
        tab.setCustomView(view);
      }
    }
  }
}
