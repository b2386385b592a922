package com.drarolor.eidphotoframes.postermaker.main;

class SaveViewAdCallback extends com.google.android.gms.ads.AdListener
{
  final SaveViewActivity activity;
  SaveViewAdCallback(SaveViewActivity activity) {this.activity = activity; }

  public void onAdClosed() {}

  public void onAdFailedToLoad(int code) {}

  public void onAdLeftApplication() {}

  public void onAdLoaded() {
    // Hides adsTextContainer as GONE (8), so it takes no layout space.
    this.activity. adsTextContainer.setVisibility(8);
  }

  public void onAdOpened() {}
}
