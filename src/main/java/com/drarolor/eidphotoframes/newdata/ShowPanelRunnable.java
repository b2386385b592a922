/*
 * Switches the edit screen into frame mode: sets frameChosen, hides the mask views, animates the
 * bottom panel in with a shape list backed by a ThumbAdapter built with 3, and shows the frame
 * view with its bitmap cleared.
 */
package com.drarolor.eidphotoframes.newdata;

import android.view.View;

class ShowPanelRunnable implements Runnable {
    final EditactivityTwo activity;

    ShowPanelRunnable(EditactivityTwo editactivitytwo)
    {
        activity = editactivitytwo;
    }
    public void run() {
        activity.frameChosen = true;
        activity.maskImageView.setVisibility(View.INVISIBLE);
        activity.maskLayout.setVisibility(View.GONE);
        activity.bottomLayout.startAnimation(activity.scaleUpAnimation);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.shapeList.setVisibility(View.VISIBLE);
        activity.frameImageView.setVisibility(View.VISIBLE);
        activity.shapeList.setAdapter(activity.new ThumbAdapter(activity.getApplicationContext(), 3));
        activity.frameImageView.setImageBitmap(null);
    }
}
