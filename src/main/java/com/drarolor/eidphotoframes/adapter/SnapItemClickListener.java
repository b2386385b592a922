/*
 * Runs the see-more tap of a SnapAdapter row: if the adapter's interstitial ad is loaded, the ad
 * is shown and an ad listener is attached; otherwise the SelectBGActivity category dialog opens at
 * once with this row's position and title.
 */
package com.drarolor.eidphotoframes.adapter;

import android.view.View;

import com.drarolor.eidphotoframes.model.ImageSection;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectBGActivity;

class SnapItemClickListener implements View.OnClickListener {
    final  int position;
    final SnapAdapter adapter;
    final ImageSection item;

    SnapItemClickListener(SnapAdapter adapter, int position, ImageSection item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Mode 1 attaches InterstitialCloseListener and any other mode InterstitialLoadListener,
        // both given this listener object. With no loaded ad, either mode falls through to
        // showCategoryDialog, which casts the context to SelectBGActivity regardless of mode.
        if (this.adapter.mode == 1) {
            if (this.adapter.interstitialAd.isLoaded()) {
                this.adapter.interstitialAd.show();
                this.adapter.interstitialAd.setAdListener(new InterstitialCloseListener(this));
                return;
            }
        } else if (this.adapter.interstitialAd.isLoaded()) {
            this.adapter.interstitialAd.show();
            this.adapter.interstitialAd.setAdListener(new InterstitialLoadListener(this));
            return;
        }
        ((SelectBGActivity) this.adapter.context).showCategoryDialog(position, item.getTitle());
    }
}
