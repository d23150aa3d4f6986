/*
 * Logs the Audience Network initialization result message under the tag "FBAudienceNetwork"; the
 * constructor keeps nothing from its context.
 */
package app.ads.audience;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AdInitListener implements AudienceNetworkAds.InitListener {
    public AdInitListener(Context context) {

    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
