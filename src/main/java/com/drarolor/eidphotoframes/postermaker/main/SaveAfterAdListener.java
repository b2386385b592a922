/*
 * Ad listener set by SaveClickListener: when the interstitial is closed it opens SaveViewActivity
 * from the host's activity and queues a new interstitial load.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class SaveAfterAdListener extends AdListener {
    final SaveClickListener host;

    SaveAfterAdListener(final SaveClickListener host) {
        this.host = host;
    }

    /**
     * Opens SaveViewActivity first, then hands a fresh AdRequest to the shared interstitialAd's
     * loadAd().
     */
    @Override
    public void onAdClosed() {
        final Intent intent = new Intent(this.host.activity, SaveViewActivity.class);
        this.host.activity.startActivity(intent);
        // This is FrameMainActivity's static ad, a different field from
        // PosterActivity2.interstitialAd.
        FrameMainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
