package com.drarolor.eidphotoframes.postermaker.main;

import android.graphics.Bitmap;

/**
 * Like BackgroundBitmapTarget, but also passes backgroundSource. Both fields are read when the
 * bitmap arrives.
 */
class BackgroundTarget extends c.b.a.f.a.f<Bitmap> {
  final PosterActivity2 activity;

  BackgroundTarget(PosterActivity2 activity, int width, int height) {
    super(width, height);
    this.activity = activity;
  }

  @Override
  public void a(Bitmap bitmap, c.b.a.f.b.b_2<? super Bitmap> transition) {
    PosterActivity2.access$800(this.activity, this.activity.backgroundSource, "Background", bitmap, this.activity.backgroundMode);
  }
}
