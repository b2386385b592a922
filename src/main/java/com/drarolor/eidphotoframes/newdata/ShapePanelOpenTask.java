/*
 * Switches the editor from frame mode to shape mode in one pass, on the editor's shared fields. It
 * hides the frame, shows the photo and the current mask, then shows the panel with shape
 * thumbnails.
 */
package com.drarolor.eidphotoframes.newdata;

import android.view.View;

/**
 * Opens the panel on the shape thumbnails and shows the current shape as the movable mask.
 */
class ShapePanelOpenTask implements Runnable {
    final EditactivityTwo activity;

    ShapePanelOpenTask(EditactivityTwo activity) {
        this.activity = activity;
    }

    public void run() {
        // Leaves frame mode before the frame view is hidden.
        activity.frameChosen = false;
        activity.frameImageView.setVisibility(View.GONE);
        activity.mainImageView.setImageBitmap(activity.currentBitmap);
        activity.maskImageView.setImageBitmap(activity.maskBitmap);
        activity.maskLayout.setVisibility(View.VISIBLE);
        activity.maskImageView.setVisibility(View.VISIBLE);
        // The panel animates in and is made visible right after.
        activity.bottomLayout.startAnimation(activity.scaleUpAnimation);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.shapeList.setVisibility(View.VISIBLE);
        // Mode 1 is the shape list; ThumbClickListener reads this mode to treat a tap as a shape
        // choice.
        activity.shapeList.setAdapter(activity.new ThumbAdapter(activity.getApplicationContext(), 1));
    }
}
