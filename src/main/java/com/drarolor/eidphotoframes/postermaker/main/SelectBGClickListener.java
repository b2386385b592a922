/*
 * Click handler that opens SelectBGActivity, with the shared static interstitial shown in front of
 * it when one is loaded.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectBGActivity;

class SelectBGClickListener implements View.OnClickListener {
    final FrameMainActivity activity;

    SelectBGClickListener(final FrameMainActivity frameMainActivity) {
        this.activity = frameMainActivity;
    }

    @Override
    public void onClick(final View view) {
        if (FrameMainActivity.interstitialAd.isLoaded()) {
            FrameMainActivity.interstitialAd.show();
            // This listener replaces any earlier one on the static ad. SelectBGAdCallback then
            // opens the screen and requests a new ad once the ad closes.
            FrameMainActivity.interstitialAd.setAdListener(new SelectBGAdCallback(this));
        } else {
            final Intent intent = new Intent(this.activity, SelectBGActivity.class);
            this.activity.startActivity(intent);
            // No ad was ready, so the screen opens at once and a load is started so that a later
            // click can show one.
            FrameMainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
