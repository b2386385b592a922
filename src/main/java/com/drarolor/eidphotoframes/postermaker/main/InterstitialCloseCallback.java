package com.drarolor.eidphotoframes.postermaker.main;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the exit dialog from the callback's onAdClosed(), the route ExitConfirmClickListener takes when it
 * goes through the interstitial.
 */
class InterstitialCloseCallback extends AdListener {
    final ExitConfirmClickListener parent;

    InterstitialCloseCallback(final ExitConfirmClickListener exitConfirmClickListener) {
        this.parent = exitConfirmClickListener;
    }

    @Override
    public void onAdClosed() {
        this.parent.activity.showExitDialog();
    }
}
