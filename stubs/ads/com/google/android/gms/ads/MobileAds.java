/*
 * Stand-in for the Google Mobile Ads SDK (not served here): only the classes and members the app calls.
 * By default no ad loads. A test's own call to setAdsAvailable(true) makes every ad load, and
 * setNativeAd gives the native ad that AdLoader hands on.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.function.Supplier;

public class MobileAds {
    static boolean adsAvailable;
    static UnifiedNativeAd nativeAd;
    private static RewardedVideoAd rewardedVideoAd;

    public static void setAdsAvailable(boolean available) {
        adsAvailable = available;
    }

    public static void setNativeAd(UnifiedNativeAd ad) {
        nativeAd = ad;
    }

    public static boolean adsAvailable() {
        return adsAvailable;
    }

    /** One rewarded ad per app, as the SDK keeps it. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
        }
        return rewardedVideoAd;
    }

    /**
     * A load of an interstitial or a banner: answers whether it loaded, and reports that to the
     * listener the ad has once the call has returned (the app sets some listeners after loadAd).
     */
    static boolean reportLoad(Supplier<AdListener> listener) {
        // Success is fixed from the test's switch at call time rather than by a network request as
        // in the SDK, so a later change to the switch does not alter it.
        boolean loaded = adsAvailable;
        post(() -> {
            if (listener.get() == null) {
                return;
            }
            if (loaded) {
                listener.get().onAdLoaded();
            } else {
                listener.get().onAdFailedToLoad(3);
            }
        });
        return loaded;
    }

    /** Runs a callback on the main looper, after the call that caused it has returned. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
