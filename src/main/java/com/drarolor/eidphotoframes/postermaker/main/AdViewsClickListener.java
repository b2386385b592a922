/*
 * Shows the shared interstitial on a click of the ad view. When the ad closes, AdViewsAdListener
 * loads the next one.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.View;

/**
 * The animated ad view: shows the interstitial when one has loaded; when it closes, nothing opens.
 */
class AdViewsClickListener implements View.OnClickListener {
    final FrameMainActivity activity;

    AdViewsClickListener(final FrameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // A click while nothing is loaded does nothing, and nothing is loaded in its place.
        if (FrameMainActivity.interstitialAd.isLoaded()) {
            FrameMainActivity.interstitialAd.show();
            // The listener is set after show, and it is in place for the close that reloads the
            // ad.
            FrameMainActivity.interstitialAd.setAdListener(new AdViewsAdListener());
        }
    }
}
