package com.drarolor.eidphotoframes.newdata;

class ExitAdListener extends com.google.android.gms.ads.AdListener {

    final ExitDialogClickListener dialogListener;

    ExitAdListener(ExitDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onAdClosed() {
        // Finishes the owning activity, then loads a new request into the shared static
        // interstitialAd.
        dialogListener.activity.finish();
        ShareImageActivityNew.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
}
