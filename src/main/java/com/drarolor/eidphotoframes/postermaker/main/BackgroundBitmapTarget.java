/*
 * Glide target that loads a bitmap at the width and height given to its constructor and passes it
 * to the activity as its "Background".
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.graphics.Bitmap;

class BackgroundBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final PosterActivity2 activity;

    BackgroundBitmapTarget(PosterActivity2 activity, int width, int height) {
        super(width, height);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // The activity's backgroundMode is read when the bitmap arrives, not when the load was
        // started.
        this.activity.setBackgroundBitmap("Background", bitmap, this.activity.backgroundMode);
    }
}
