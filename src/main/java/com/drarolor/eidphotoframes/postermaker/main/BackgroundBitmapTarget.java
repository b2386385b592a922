package com.drarolor.eidphotoframes.postermaker.main;

import android.graphics.Bitmap;

/**
 * Forwards each delivered bitmap under the "Background" key, with backgroundMode read at delivery
 * rather than at construction.
 */
class BackgroundBitmapTarget extends c.b.a.f.a.f<Bitmap> {
    final PosterActivity2 activity;

    BackgroundBitmapTarget(PosterActivity2 activity, int width, int height) {
        super(width, height);
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, c.b.a.f.b.b_2<? super Bitmap> transition) {
        PosterActivity2.access$700(this.activity, "Background", bitmap, this.activity.backgroundMode);
    }
}
