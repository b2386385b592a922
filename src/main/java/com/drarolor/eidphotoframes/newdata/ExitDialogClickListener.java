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
        // When b() holds, c() runs and finishing is left to ExitAdListener. Otherwise the activity
        // finishes at once. The dialog is dismissed either way.
        if (ShareImageActivityNew.interstitialAd.b()) {
            ShareImageActivityNew.interstitialAd.c();
            ShareImageActivityNew.interstitialAd.a(new ExitAdListener(this));
        } else {
            activity.finish();
            ShareImageActivityNew.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
        }
        dialog.dismiss();
    }
}
