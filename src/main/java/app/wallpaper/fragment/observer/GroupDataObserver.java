/*
 * Observer for the list of wallpaper groups. On each emission it ends the pull-to-refresh, then
 * switches the fragment's binding between two states. With groups, it shows the pager and turns
 * refresh off. With none, it shows an offline message and lets the user pull to reload. The
 * fragment's shared adapter always receives the new list before the tabs are rebuilt from it.
 */
package app.wallpaper.fragment.observer;

import android.view.View;

import androidx.lifecycle.Observer;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.databinding.FragmentWallpaperGroupBinding;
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
    FragmentWallpaperGroupBinding binding = (FragmentWallpaperGroupBinding) fragment.binding;
    SmartRefreshLayout refreshLayout = binding.refreshLayout;
    // end the refresh, delayed by what is left of 300 ms since it started
    refreshLayout.finishRefresh();

    final int size = groups.size();
    if (size > 0) {
      // The adapter is attached only when it differs, so repeated non-empty emissions leave the
      // pager's existing adapter in place.
      if (fragment.adapter != binding.pager.getAdapter()) {
        binding.pager.setAdapter(fragment.adapter);
      }
      // Pulling is disabled while groups are shown; the empty branch re-enables it so the user can
      // retry loading.
      binding.refreshLayout.setEnableRefresh(false);
      binding.contentGroup.setVisibility(View.GONE);
    } else {
      binding.pager.setAdapter(null);
      binding.refreshLayout.setEnableRefresh(true);
      binding.contentGroup.setVisibility(View.VISIBLE);
      binding.titleText.setText(R.string.offline_no_data_title);
      binding.subtitleText.setText(R.string.offline_no_data_subtitle);
    }

    // This runs for the empty case too, so the adapter's groups always match what was just
    // observed.
    fragment.adapter.groups = groups;
    fragment.adapter.notifyDataSetChanged();

    // Tabs are hidden for zero or one group. For example, two or more groups show tabs, and each
    // tab index gets a custom view built by the adapter.
    if (size <= 1) {
      binding.tabLayout.setVisibility(View.GONE);
    } else {
      binding.tabLayout.setVisibility(View.VISIBLE);
      for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
        View view = fragment.adapter.createTabView(i, binding.tabLayout);
        if (null == tab) {
          tab = binding.tabLayout.newTab();
          binding.tabLayout.addTab(tab);
        }
        tab.setCustomView(view);
      }
    }
  }
}
