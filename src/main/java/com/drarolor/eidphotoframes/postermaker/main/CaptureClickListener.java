/*
 * Click handler in a capture dialog: it renders the poster layout to a bitmap, stores it on the
 * activity and in the static PosterActivity2.savedBitmap, starts the save, then closes the dialog.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

class CaptureClickListener implements View.OnClickListener {
    final PosterActivity2 activity;
    final Dialog dialog;

    CaptureClickListener(final PosterActivity2 activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(final View view) {
        // The poster is captured first; the steps that follow only change the overlay.
        this.activity.posterBitmap = this.activity.captureView(this.activity.posterLayout);
        this.activity.overlayLayout.setVisibility(View.GONE);
        this.activity.overlayLayout.setDrawingCacheEnabled(true);
        Bitmap.createBitmap(this.activity.overlayLayout.getDrawingCache());
        this.activity.overlayLayout.setDrawingCacheEnabled(false);
        // The overlay ends hidden whatever its earlier state.
        this.activity.overlayLayout.setVisibility(View.INVISIBLE);
        // The static field shares the same bitmap reference beyond this activity instance.
        PosterActivity2.savedBitmap = this.activity.posterBitmap;
        // Saving is started before the dialog is dismissed.
        this.activity.saveImage(true);
        this.dialog.dismiss();
    }
}
