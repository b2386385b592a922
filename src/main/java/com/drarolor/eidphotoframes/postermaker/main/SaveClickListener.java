/*
 * Save-button handler for FrameMainActivity that opens SaveViewActivity, showing the shared
 * interstitial first when one is loaded.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

class SaveClickListener implements View.OnClickListener {
    final FrameMainActivity activity;

    SaveClickListener(final FrameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

            // With a loaded ad, it shows the ad and leaves navigation to
            // SaveAfterAdListener.onAdClosed; otherwise it navigates now and starts loading an ad
            // for the next tap.
            if (FrameMainActivity.interstitialAd.isLoaded()) {
                FrameMainActivity.interstitialAd.show();
                FrameMainActivity.interstitialAd.setAdListener(new SaveAfterAdListener(this));
            } else {
                final Intent intent = new Intent(this.activity, SaveViewActivity.class);
                this.activity.startActivity(intent);
                FrameMainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
            }
    }
}
