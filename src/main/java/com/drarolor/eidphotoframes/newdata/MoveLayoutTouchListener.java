/*
 * Answers every touch on the view it is set on, so none of them passes to the views behind it.
 */
package com.drarolor.eidphotoframes.newdata;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the touches on the photo area: the mask inside it handles its own moves, and the rest of
 * the area takes the touch so that it goes nowhere else.
 */
class MoveLayoutTouchListener implements View.OnTouchListener {
    final EditactivityTwo activity;

    MoveLayoutTouchListener(EditactivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Always true, whatever the action, so this view consumes the whole gesture.
        return true;
    }
}
