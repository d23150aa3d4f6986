/*
 * Pages the home screen as three fixed tabs, each a WallpaperGroupFragment built with a number
 * from 1 to 3. The adapter also records which fragment the pager last reported as primary, so
 * other code can reach the page that is showing.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nordavio.clock.live.wallpaper4dclock.databinding.TabMainItemBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperGroupFragment;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
    public Context context;
    public Object primaryItem;
    public final SparseArray<TabMainItemBinding> bindings;

    public HomePagerAdapter(Context context, FragmentManager fragmentManager) {
        // With this behavior, only the fragment of the current page is moved to RESUMED. The
        // neighbouring pages stay at STARTED.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        bindings = new SparseArray<>();
    }

    @Override
    public int getCount() {
        // The count is fixed, so the pager only ever asks getItem for positions 0, 1 and 2.
        return 3;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 3) {
            return null;
        } else if (position == 2) {
            // The argument is the position plus one: position 2 gives 3, position 1 gives 2, and
            // position 0 falls through to 1 below.
            return WallpaperGroupFragment.newInstance(3);
        } else if (position == 1) {
            return WallpaperGroupFragment.newInstance(2);
        }
        return WallpaperGroupFragment.newInstance(1);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // FragmentStatePagerAdapter passes the page fragment as object, so primaryItem follows the
        // visible page each time the pager calls this.
        this.primaryItem = object;
    }
}
