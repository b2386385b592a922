/*
 * Links the interstitial closing to finishing SelectOtherBGActivity's choice: profileName is the
 * image fixed when the listener was built, and after returnWithProfile the activity's
 * interstitialAd gets a fresh ad request.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Once the interstitial closes, returns the chosen image and requests the next ad.
 */
class OtherProfileAdListener extends AdListener {
    final SelectOtherBGActivity activity;
    final String profileName;

    OtherProfileAdListener(SelectOtherBGActivity activity, String profileName) {
        this.activity = activity;
        this.profileName = profileName;
    }

    @Override
    public void onAdClosed() {
        activity.returnWithProfile(profileName);
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
