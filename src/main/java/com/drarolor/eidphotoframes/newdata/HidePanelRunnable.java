/*
 * Switches the edit screen out of frame mode: hides the frame and mask views, clears frameChosen,
 * animates the bottom panel back in with a shape list backed by a ThumbAdapter built with 2, and
 * shows currentBitmap in the main image view.
 */
package com.drarolor.eidphotoframes.newdata;

import android.view.View;

class HidePanelRunnable implements Runnable {
    final EditactivityTwo activity;

    HidePanelRunnable(EditactivityTwo editactivitytwo)
    {
        this.activity = editactivitytwo;
    }
    public void run() {
        activity.frameImageView.setVisibility(View.GONE);
        activity.maskImageView.setVisibility(View.INVISIBLE);
        activity.maskLayout.setVisibility(View.INVISIBLE);
        activity.frameChosen = false;
        activity.bottomLayout.startAnimation(activity.scaleUpAnimation);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.shapeList.setVisibility(View.VISIBLE);
        activity.shapeList.setAdapter(activity.new ThumbAdapter(activity.getApplicationContext() , 2));
        activity.mainImageView.setImageBitmap(activity.currentBitmap);
    }
}
