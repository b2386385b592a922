/*
 * On a reset tap, clears the traced outline in the CropView and hides the done and reset buttons
 * again until a new outline is closed.
 */
package com.drarolor.eidphotoframes.newdata;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final Cutimages activity;
    final CropView canvasView;

    ResetClickListener(Cutimages cropActivity, CropView v)
    {
        this.activity = cropActivity;
        this.canvasView = v;
    }
    public void onClick(View v) {

        canvasView.clearCrop();
        Cutimages.resetButton.invalidate();
        Cutimages.doneButton.setVisibility(View.INVISIBLE);
        Cutimages.resetButton.setVisibility(View.INVISIBLE);

    }
}
