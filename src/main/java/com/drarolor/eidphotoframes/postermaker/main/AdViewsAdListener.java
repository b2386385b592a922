/*
 * Runs when the interstitial from the ad button closes, loading a new ad into the shared static
 * interstitialAd so isLoaded can be true at the next click.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * The ad button's interstitial: opens nothing when it closes, only hands a fresh AdRequest to the
 * shared interstitialAd for the next button.
 */
class AdViewsAdListener extends AdListener {
    @Override
    public void onAdClosed() {
        FrameMainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
