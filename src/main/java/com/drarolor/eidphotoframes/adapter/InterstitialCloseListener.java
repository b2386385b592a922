/*
 * When an interstitial ad is closed, opens SelectBGActivity's category dialog for the position and
 * item stored on the SnapItemClickListener, then requests a new ad. The adapter's context must be
 * a SelectBGActivity.
 */
package com.drarolor.eidphotoframes.adapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectBGActivity;

class InterstitialCloseListener extends AdListener {
    SnapItemClickListener holder;

    InterstitialCloseListener(SnapItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClosed() {
        ((SelectBGActivity) this.holder.adapter.context).showCategoryDialog(this.holder.position, this.holder.item.getTitle());
        // Load the next ad so it is ready for the following click
        this.holder.adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
