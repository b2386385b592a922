/*
 * Ad listener used by ExitDialogClickListener: when the interstitial is closed it finishes the
 * parent's activity, then requests a new ad into the same shared PosterActivity2.interstitialAd.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class FinishAfterAdListener extends AdListener {
    final ExitDialogClickListener parent;

    FinishAfterAdListener(final ExitDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdClosed() {
        this.parent.activity.finish();
        PosterActivity2.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
