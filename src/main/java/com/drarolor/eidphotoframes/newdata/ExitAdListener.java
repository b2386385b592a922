package com.drarolor.eidphotoframes.newdata;

class ExitAdListener extends com.google.android.gms.ads.b_2 {

    final ExitDialogClickListener dialogListener;

    ExitAdListener(ExitDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void a() {
        // Finishes the owning activity, then passes a new d_2 object to the shared static
        // interstitialAd.
        dialogListener.activity.finish();
        ShareImageActivityNew.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
    }
}
