/*
 * Ad listener used by SaveDismissListener. When the interstitial shown after a successful save is
 * closed, it requests the next ad and opens ShareImageActivityNew with the saved path and way
 * "Poster", the same extras the no-ad branch sends.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.drarolor.eidphotoframes.newdata.ShareImageActivityNew;

class ShareAfterAdCallback extends AdListener {
    final SaveDismissListener parent;

    ShareAfterAdCallback(final SaveDismissListener saveDismissListener) {
        this.parent = saveDismissListener;
    }

    @Override
    public void onAdClosed() {
        PosterActivity2.interstitialAd.loadAd(new AdRequest.Builder().build());
        final Intent shareIntent = new Intent(this.parent.activity, ShareImageActivityNew.class);
        shareIntent.putExtra("uri", this.parent.activity.savedImagePath);
        shareIntent.putExtra("way", "Poster");
        this.parent.activity.startActivity(shareIntent);
    }
}
