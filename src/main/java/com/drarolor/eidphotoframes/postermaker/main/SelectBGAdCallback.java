/*
 * Ad listener that, once the interstitial shown by SelectBGClickListener is closed, opens
 * SelectBGActivity from that listener's FrameMainActivity and requests the next ad into the shared
 * static interstitial.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectBGActivity;

class SelectBGAdCallback extends AdListener {
    final SelectBGClickListener parent;

    SelectBGAdCallback(final SelectBGClickListener selectBGClickListener) {
        this.parent = selectBGClickListener;
    }

    @Override
    public void onAdClosed() {
        final Intent intent = new Intent(this.parent.activity, SelectBGActivity.class);
        this.parent.activity.startActivity(intent);
        FrameMainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
