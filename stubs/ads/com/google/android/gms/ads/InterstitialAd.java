/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (see MobileAds): loads only when a test made ads
 * available; show() reports opened and then closed on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = MobileAds.reportLoad(() -> listener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * No screen appears here; the SDK's ad stays until the user closes it.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.post(() -> {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
