/*
 * Ad listener for SaveViewActivity in which only a successful load acts, by hiding
 * adsTextContainer.
 */
package com.drarolor.eidphotoframes.postermaker.main;
import android.view.View;

class SaveViewAdCallback extends com.google.android.gms.ads.AdListener
{
  final SaveViewActivity activity;
  SaveViewAdCallback(SaveViewActivity activity) {this.activity = activity; }

  public void onAdClosed() {}

  /**
   * A failed load does nothing, so adsTextContainer stays as it was.
   */
  public void onAdFailedToLoad(int code) {}

  public void onAdLeftApplication() {}

  public void onAdLoaded() {
    // Hides adsTextContainer as GONE, so it takes no layout space.
    this.activity. adsTextContainer.setVisibility(View.GONE);
  }

  public void onAdOpened() {}
}
