/*
 * Decides whether the home screen may show an interstitial, then loads one and shows it from the
 * load callback. show does not check shouldShow itself, so the caller decides. The listener is set
 * before loadAd, so it is in place when the load finishes.
 */
package com.drarolor.eidphotoframes;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drarolor.eidphotoframes.postermaker.utility.AppUtils;

/**
 * Shows one interstitial as the home screen opens, unless ads are removed or the device is offline.
 */
public class AdHelper {
    final Activity activity;
    /**
     * Created in the constructor and reused, so every call to show loads into this same ad object.
     */
    final InterstitialAd interstitialAd;

    public AdHelper(Activity activity) {
        this.activity = activity;
        this.interstitialAd = new InterstitialAd(activity);
        this.interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
    }

    public boolean shouldShow() {
        // Both tests must pass: an offline device, or one with ads removed, gets no interstitial.
        return !AppUtils.isAdRemoved(activity) && AppUtils.isNetworkAvailable(activity);
    }

    /** Loads the interstitial and shows it as soon as it has loaded. */
    public void show() {
        interstitialAd.setAdListener(new ShowWhenLoadedListener());
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    class ShowWhenLoadedListener extends AdListener {
        @Override
        public void onAdLoaded() {
            interstitialAd.show();
        }
    }
}
