/*
 * Closes the crop screen without producing a result when the cancel button is tapped.
 */
package com.drarolor.eidphotoframes.newdata;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final Cutimages activity;

    CancelClickListener(Cutimages cropActivity)
    {
        this.activity = cropActivity;
    }
    public void onClick(View v) {
        activity.finish();
    }
}
