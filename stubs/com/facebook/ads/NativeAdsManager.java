// Stand-in for Facebook Audience Network's NativeAdsManager: a network with no ad to fill,
// so loadAds() reports onAdError.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
        if (listener != null) {
            listener.onAdError(new AdError());
        }
    }
}
