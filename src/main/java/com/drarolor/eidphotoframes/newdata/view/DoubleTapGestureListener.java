/*
 * Gesture callbacks for an EditableView. A double tap asks the view's operation listener to open
 * an editor for that view, and a long press does nothing.
 */
package com.drarolor.eidphotoframes.newdata.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final EditableView view;

    DoubleTapGestureListener(EditableView view) {
        this.view = view;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // With no listener set, nothing opens.
        if (view.operationListener != null) {
            view.operationListener.openEditor(view);
        }
        // The double tap is still reported as handled.
        return true;
    }
}
