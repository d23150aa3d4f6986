/*
 * Shows the favorites screen: a top bar with a back button and a title, above a wallpaper list
 * fragment in frame_layout. initViews styles the bar. It then reuses a fragment already registered
 * under the tag, or else creates a new one and commits it, so a recreated activity does not stack
 * a second list. The page name and back event name are returned to the base activity.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.common.ui.util.UiUtils;

import app.wallpaper.detail.listener.FavoriteBackClickListener;

import com.nordavio.clock.live.wallpaper4dclock.R;
import com.nordavio.clock.live.wallpaper4dclock.base.BaseActivity;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityFavoriteBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperListFragment;

public class FavoriteActivity extends BaseActivity {
    /**
     * The list fragment on screen, assigned in initViews from either the restored instance or a
     * new one.
     */
    public WallpaperListFragment listFragment;

    @NonNull
    @Override
    public ViewBinding createBinding() {
        return ActivityFavoriteBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onInitComplete() {

    }

    @Override
    public String getPageName() {
        return "AppOpen_favorite";
    }

    @Override
    public String getBackEventName() {
        return "back_favorite";
    }

    @Override
    public void initViews() {
        UiUtils.setStatusBarColor(this, 0);
        UiUtils.addStatusBarMargin(((ActivityFavoriteBinding) binding).contentView);

        ((ActivityFavoriteBinding) binding).topBar.ivBack.setImageResource(R.drawable.icon_back_reverse);
        ((ActivityFavoriteBinding) binding).topBar.ivBack.setOnClickListener(new FavoriteBackClickListener(this));

        ((ActivityFavoriteBinding) binding).topBar.tvTitle.setText(R.string.favorite_title);

        // Reuse the fragment restored by the fragment manager, if any.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("favorite_list_fragment");

        // instanceof also rejects null, so a missing tag or a fragment of another type both lead
        // to a new fragment.
        if (fragment instanceof WallpaperListFragment) {
            listFragment = (WallpaperListFragment) fragment;
        } else {
            listFragment = WallpaperListFragment.newInstance(0, 0, true);
            // replace removes whatever frame_layout already holds, and commitAllowingStateLoss
            // lets the commit run even after state has been saved, in which case that state may
            // not include it.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_layout, listFragment, "favorite_list_fragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
