/*
 * Click handler that closes its dialog and then shows FrameMainActivity's exit dialog. It does so
 * at once, or only after the shared static interstitial has been shown and closed.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.view.View;

class ExitConfirmClickListener implements View.OnClickListener {
    final FrameMainActivity activity;
    final Dialog dialog;

    ExitConfirmClickListener(final FrameMainActivity frameMainActivity, final Dialog dialog) {
        this.activity = frameMainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        if (FrameMainActivity.interstitialAd.isLoaded()) {
            FrameMainActivity.interstitialAd.show();
            // The listener is set on the shared ad after show() and replaces any earlier listener.
            // InterstitialCloseCallback.onAdClosed then calls showExitDialog, so the exit dialog
            // appears only once the ad is closed.
            FrameMainActivity.interstitialAd.setAdListener(new InterstitialCloseCallback(this));
        } else {
            this.activity.showExitDialog();
        }
    }
}
