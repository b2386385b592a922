/*
 * Reacts only to the ad closing: it opens SelectBGActivity's category dialog for the stored
 * position and item title, as InterstitialCloseListener does.
 */
package com.drarolor.eidphotoframes.adapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectBGActivity;

class InterstitialLoadListener extends AdListener {
    SnapItemClickListener holder;

    InterstitialLoadListener(SnapItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClosed() {
        ((SelectBGActivity) this.holder.adapter.context).showCategoryDialog(this.holder.position, this.holder.item.getTitle());
        // Requests the next ad so one can be ready for a later click.
        this.holder.adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
