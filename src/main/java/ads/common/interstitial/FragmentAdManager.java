package ads.common.interstitial;

import androidx.fragment.app.Fragment;

import com.ty.tool.kk.magicwallpaper.libads.FullScreenAdActivity;

/**
 * Shows the full-screen ad from a fragment, started for result AdPreloader.REQUEST_CODE: the
 * fragment goes on in onActivityResult once the ad closes. false when the fragment is detached.
 */
public class FragmentAdManager {
    private static FragmentAdManager instance;

    public static FragmentAdManager getInstance() {
        if (instance == null) {
            instance = new FragmentAdManager();
        }
        return instance;
    }

    public boolean show(Fragment fragment, String placement) {
        if (!fragment.isAdded()) {
            return false;
        }
        FullScreenAdActivity.setCloseListener(null);
        fragment.startActivityForResult(FullScreenAdActivity.intent(fragment.requireContext(), placement),
                AdPreloader.REQUEST_CODE);
        return true;
    }
}
