/*
 * Tracks a two-finger gesture from each touch event and reports it to a listener. Begin fires on
 * the first event with two fingers down. Later moves go to onTransform, which decides whether the
 * current span becomes the new baseline for the scale factor. Lifting any finger ends the gesture,
 * and the next two-finger event begins a new one.
 */
package com.drarolor.eidphotoframes.newdata;

import android.view.MotionEvent;
import android.view.View;

import com.drarolor.eidphotoframes.touch.geometry.RotationHelper;

/**
 * Follows the first two fingers on a view: their focus (midpoint), the vector between them and how
 * much that vector grew since the last accepted step. A step is accepted when onTransform returns
 * true; until then the scale factor is measured from the start of the gesture.
 */
public class TransformGestureDetector {
    public interface OnTransformListener {
        boolean onTransformBegin(View view, TransformGestureDetector detector);

        boolean onTransform(View view, TransformGestureDetector detector);
    }

    /**
     * Begins every gesture and never accepts a step, so the scale factor is always measured from
     * the start of the gesture.
     */
    public static class SimpleOnTransformListener implements OnTransformListener {
        @Override
        public boolean onTransformBegin(View view, TransformGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onTransform(View view, TransformGestureDetector detector) {
            return false;
        }
    }

    private final OnTransformListener listener;
    /**
     * The finger vector at the last accepted step, or at the begin.
     */
    private final RotationHelper previousSpan = new RotationHelper();
    /**
     * The finger vector of the latest event, from pointer 0 to pointer 1.
     */
    private final RotationHelper currentSpan = new RotationHelper();
    private float focusX;
    private float focusY;
    private boolean inProgress;

    public TransformGestureDetector(OnTransformListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Fewer than two fingers, or any finger lifting, ends the gesture. The event is still
        // reported as handled.
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            inProgress = false;
            return true;
        }
        // Only pointers 0 and 1 count; a third finger is ignored.
        currentSpan.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        focusX = (event.getX(0) + event.getX(1)) / 2;
        focusY = (event.getY(0) + event.getY(1)) / 2;
        // At the begin the baseline equals the current span, so the factor starts at 1. If
        // onTransformBegin returns false, every later event tries to begin again.
        if (!inProgress) {
            previousSpan.set(currentSpan);
            inProgress = listener.onTransformBegin(view, this);
        } else if (action == MotionEvent.ACTION_MOVE && listener.onTransform(view, this)) {
            // The baseline moves only when the listener accepts. For example, a span of 100 at
            // begin, then 120 rejected and 150 accepted, gives a factor of 1.5.
            previousSpan.set(currentSpan);
        }
        return true;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    /**
     * The live vector, overwritten by the next event; copy it to keep it.
     */
    public RotationHelper getCurrentSpanVector() {
        return currentSpan;
    }

    public float getScaleFactor() {
        float previous = previousSpan.length();
        // When the baseline fingers coincide, the length is 0 and the factor is taken as 1 rather
        // than dividing by zero.
        return previous > 0 ? currentSpan.length() / previous : 1.0F;
    }
}
