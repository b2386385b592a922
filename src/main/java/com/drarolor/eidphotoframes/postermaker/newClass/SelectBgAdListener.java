/*
 * Banner ad listener that overrides only onAdLoaded. Every other ad event falls through to
 * AdListener's default handling.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Hides SelectBGActivity's adTextLayout when its banner has loaded (onAdLoaded).
 */
class SelectBgAdListener extends AdListener {
    final SelectBGActivity activity;

    SelectBgAdListener(SelectBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adTextLayout.setVisibility(View.GONE);
    }
}
