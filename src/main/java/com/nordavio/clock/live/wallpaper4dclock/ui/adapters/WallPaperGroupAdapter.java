/*
 * Pages one WallpaperListFragment per entry of the public groups list. Each fragment is given the
 * adapter's listType and the group's index, not the group itself. createTabView builds a tab label
 * for the same index from the group's name. The page count, the tabs and the fragments all read
 * the list by index, so its contents must be in place, and the pager told of changes, before tabs
 * are built or pages shown.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperGroup;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.databinding.TabCategoryItemBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperListFragment;

import java.util.ArrayList;
import java.util.List;

public class WallPaperGroupAdapter extends FragmentStatePagerAdapter {

    /**
     * Read directly by getCount and createTabView. Changing its contents changes the page count
     * and which group each index names.
     */
    public List<WallPaperGroup<? extends WallPaperMaterial>> groups = new ArrayList<>();
    public final int listType;
    public final Context context;

    public WallPaperGroupAdapter(Context context, FragmentManager fm, int listType) {
        // Only the current page's fragment reaches RESUMED; the others stay STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.listType = listType;
    }

    public View createTabView(int position, ViewGroup parent) {
        TabCategoryItemBinding binding = TabCategoryItemBinding.inflate(LayoutInflater.from(context), parent, false);
        // A position outside the list throws IndexOutOfBoundsException.
        WallPaperGroup<? extends WallPaperMaterial> group = groups.get(position);
        binding.label.setText(group.getGroupName());
        // The group name is stored as the tab's tag as well as its label.
        binding.getRoot().setTag(group.getGroupName());
        return binding.getRoot();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The fragment receives only the index. The group it shows depends on groups keeping the
        // same order.
        return WallpaperListFragment.newInstance(listType, position, false);
    }
}
