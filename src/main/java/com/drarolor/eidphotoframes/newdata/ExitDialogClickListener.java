package com.drarolor.eidphotoframes.newdata;

import android.app.Dialog;
import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {

    final ShareImageActivityNew activity;
    final Dialog dialog;

    ExitDialogClickListener(ShareImageActivityNew activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When an interstitial is loaded it is shown and finishing is left to ExitAdListener. Otherwise the activity
        // finishes at once. The dialog is dismissed either way.
        if (ShareImageActivityNew.interstitialAd.isLoaded()) {
            ShareImageActivityNew.interstitialAd.show();
            ShareImageActivityNew.interstitialAd.setAdListener(new ExitAdListener(this));
        } else {
            activity.finish();
            ShareImageActivityNew.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
        dialog.dismiss();
    }
}
