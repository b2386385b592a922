/*
 * Banner ad listener that SelectOtherBGActivity's onCreate attaches. Only the loaded callback is
 * overridden, so every other ad event keeps AdListener's default behavior.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Hides SelectOtherBGActivity's adTextContainer when its banner has loaded (onAdLoaded).
 */
class OtherBgAdListener extends AdListener {
    final SelectOtherBGActivity activity;

    OtherBgAdListener(SelectOtherBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adTextContainer.setVisibility(View.GONE);
    }
}
