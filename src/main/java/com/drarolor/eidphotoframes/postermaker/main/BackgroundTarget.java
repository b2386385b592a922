/*
 * Glide target that hands a loaded bitmap to the activity's four-argument setBackgroundBitmap,
 * along with the activity's current background source and mode.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.graphics.Bitmap;

class BackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
  final PosterActivity2 activity;

  BackgroundTarget(PosterActivity2 activity, int width, int height) {
    super(width, height);
    this.activity = activity;
  }

  @Override
  public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
    // Both backgroundSource and backgroundMode are read when the bitmap arrives, so changes made
    // during the load apply.
    this.activity.setBackgroundBitmap(this.activity.backgroundSource, "Background", bitmap, this.activity.backgroundMode);
  }
}
