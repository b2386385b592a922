package com.drarolor.eidphotoframes.postermaker.main;

import android.graphics.Bitmap;

/**
 * Like BackgroundBitmapTarget, but also passes backgroundSource. Both fields are read when the
 * bitmap arrives.
 */
class BackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
  final PosterActivity2 activity;

  BackgroundTarget(PosterActivity2 activity, int width, int height) {
    super(width, height);
    this.activity = activity;
  }

  @Override
  public void a(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
    PosterActivity2.access$800(this.activity, this.activity.backgroundSource, "Background", bitmap, this.activity.backgroundMode);
  }
}
