/*
 * Runs when the native ad arrives: inflates the ad layout, has the share screen fill it in, and
 * puts it in the banner place.
 */
package com.drarolor.eidphotoframes.newdata;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.drarolor.eidphotoframes.R;

/**
 * Fills ad_unified with a loaded native ad and puts it in the share screen's banner place.
 */
class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final ShareImageActivityNew activity;

    NativeAdLoadedListener(ShareImageActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflated with no parent, so it can be added to bannerLayout below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        activity.populateAdView(nativeAd, adView);
        // Cleared first, so a new ad replaces whatever the banner place held instead of piling up.
        activity.bannerLayout.removeAllViews();
        activity.bannerLayout.addView(adView);
    }
}
