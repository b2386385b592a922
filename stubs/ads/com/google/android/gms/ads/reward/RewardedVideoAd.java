/*
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAd (see MobileAds). It loads only when a test made
 * ads available, and never grants a reward by itself: only a test's own call to reward() does.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = MobileAds.adsAvailable();
        MobileAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(3);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Plays nothing, unlike the SDK's full-screen video; only the opened and started callbacks are
     * posted.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
            }
        });
    }

    /** The user watched the video: reports the reward and the close, as the SDK does. */
    public void reward(RewardItem item) {
        listener.onRewarded(item);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }

    /**
     * Empty, unlike the SDK, which passes these lifecycle calls on to the ad.
     */
    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
    }
}
