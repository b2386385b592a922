/*
 * Native-ad callback for FrameMainActivity: once an ad arrives it hides the banner image, inflates
 * the unified ad layout, has bindNativeAd fill it, and puts it into the ad placeholder frame.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.drarolor.eidphotoframes.R;
import android.view.View;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final FrameMainActivity activity;

    NativeAdLoadedListener(final FrameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {
        this.activity.bannerImage.setVisibility(View.GONE);
        final FrameLayout frameLayout = this.activity.findViewById(R.id.fl_adplaceholder);
        // Inflated with a null parent, so the view gets its layout params only when it is added to
        // the frame.
        final UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView)this.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        FrameMainActivity.bindNativeAd(this.activity, nativeAd, unifiedNativeAdView);
        // Clearing first means a later load replaces the previous ad view instead of stacking
        // beside it.
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
    }
}
