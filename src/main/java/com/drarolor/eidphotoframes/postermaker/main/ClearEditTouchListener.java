/*
 * Touch handler that hides and empties the activity's control panel and takes the shared static
 * currentView out of edit mode.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears any active editing from the UI
 */
class ClearEditTouchListener implements View.OnTouchListener {
  final PosterActivity2 activity;

  ClearEditTouchListener(PosterActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.controlPanel.setVisibility(View.INVISIBLE);
    activity.controlPanel.removeAllViews();
    // With nothing selected, only the control panel is cleared.
    if (PosterActivity2.currentView != null) {
      PosterActivity2.currentView.setInEdit(false);
      PosterActivity2.currentView.setInEdit(false);
    }
    // Returning false leaves the touch unconsumed, so the touched view still handles it.
    return false;
  }
}
