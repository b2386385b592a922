/*
 * Finishes the crop on a done tap: builds the masked result, hands it to
 * EditactivityTwo.resultBitmap, and closes both the crop screen and the edit screen.
 */
package com.drarolor.eidphotoframes.newdata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

class DoneClickListener implements View.OnClickListener {
    final Cutimages activity;
    final CropView canvasView;

    DoneClickListener(Cutimages cropActivity,CropView v)
    {
        this.activity = cropActivity;
        this.canvasView = v;
    }
    public void onClick(View v) {
        // buildMask must run first, since it refreshes ImageUtils.croppedResult. When pendingEdit
        // is set, the flag is cleared, a "fromedit" broadcast is sent and null is handed over
        // instead.
        canvasView.buildMask();
       Bitmap result;
       if (ImageUtils.pendingEdit) {
           ImageUtils.pendingEdit = false;
           Intent action = new Intent();
           action.setAction("fromedit");
           activity.sendBroadcast(action);
           result = null;
       } else {
           result = ImageUtils.croppedResult;
       }
       EditactivityTwo.resultBitmap = result;
       activity.finish();
       EditactivityTwo.getInstance().finish();
       activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
