/*
 * Exit-dialog button handler for PosterActivity2: when the shared interstitial ad is ready it
 * shows the ad before leaving, and otherwise it finishes at once and requests the next ad.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

class ExitDialogClickListener implements View.OnClickListener {
    final PosterActivity2 activity;
    final Dialog dialog;

    ExitDialogClickListener(final PosterActivity2 activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // In the loaded-ad branch, finishing waits for FinishAfterAdListener. Otherwise the activity
        // finishes right here.
        if (PosterActivity2.interstitialAd.isLoaded()) {
            PosterActivity2.interstitialAd.show();
            // The listener is set after show(); closing the ad is what finishes the activity and
            // reloads.
            PosterActivity2.interstitialAd.setAdListener(new FinishAfterAdListener(this));
        }
        else {
            PosterActivity2.interstitialAd.loadAd(new AdRequest.Builder().build());
            this.activity.finish();
        }
        // Dismissed in both branches, so the dialog never outlives the click.
        this.dialog.dismiss();
    }
}
