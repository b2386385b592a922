/*
 * Draws the mainRel layout into a bitmap of its current size and shows it in mainImage. It then
 * posts a second task to locationView, which records that view's screen y as both topOffset and
 * initialTopOffset and logs mainRel's size.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.util.Log;

class PosterCaptureTask
  implements Runnable
{
  final PosterActivity2 activity;

  PosterCaptureTask(PosterActivity2 activity)
  {
    this.activity = activity;
  }

  public void run() {
    this.activity. mainImage.setImageBitmap(AnimationUtils2.getBitmap(activity, activity.mainRel
            .getWidth(), activity.mainRel
            .getHeight()));
    // Posting defers the location read to a later pass of the UI thread's message queue instead of
    // reading it inline.
    this.activity. locationView.post(new LocationCaptureTask());
  }
  class LocationCaptureTask implements Runnable {
    LocationCaptureTask() {
    }

    public void run() {
      // getLocationOnScreen fills x at index 0 and y at index 1; only y is kept.
      int[] location = new int[2];
      PosterCaptureTask.this.activity.locationView.getLocationOnScreen(location);
      PosterCaptureTask.this.activity.topOffset = location[1];
      PosterCaptureTask.this.activity.initialTopOffset = PosterCaptureTask.this.activity.topOffset;
      Log.e("main_rel w",
              "==" + PosterCaptureTask.this.activity.mainRel.getWidth()+"");
      Log.e("main_rel h",
              "==" + PosterCaptureTask.this.activity.mainRel.getHeight()+"");
    }
  }




}
