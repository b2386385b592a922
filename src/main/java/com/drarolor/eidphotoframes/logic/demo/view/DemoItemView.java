/*
 * Builds a sticker layer from a bitmap, shows or hides its outline, and moves it by touch.
 * LayerDrag holds the drag state and is shared with the text layers. Each touch event goes to the
 * layer's own LayerDrag, together with the layer's locked flag.
 */
package com.drarolor.eidphotoframes.logic.demo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A sticker layer of the poster: child 0 is its selection border, child 1 the sticker image. A
 * finger drags it unless it is locked; a tap reports it to its click listener.
 */
public class DemoItemView extends RelativeLayout {
    /**
     * Public and also set through setLocked. Only the drag reads it, at every move.
     */
    public boolean locked;
    private final LayerDrag drag = new LayerDrag();

    public DemoItemView(Context context, Bitmap sticker) {
        super(context);
        // The border is added first, so it is child 0; setSelectedLayer depends on this order.
        addView(selectionBorder(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(context);
        image.setImageBitmap(sticker);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The outline a poster layer shows while it is selected; hidden at first. */
    public static View selectionBorder(Context context) {
        View border = new View(context);
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(3, Color.WHITE);
        border.setBackground(outline);
        border.setVisibility(INVISIBLE);
        return border;
    }

    /** Locks or unlocks the layer; answers the new state. */
    public boolean setLocked(boolean locked) {
        this.locked = locked;
        return locked;
    }

    public void setSelectedLayer(boolean selected) {
        // Shows or hides child 0, the outline, and never touches the sticker image.
        getChildAt(0).setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag.onTouch(this, event, locked);
    }

    /** The drag of the poster's sticker and text layers: a locked layer stays where it is. */
    public static class LayerDrag {
        /**
         * The raw screen position of the previous event, so each move adds only the distance since
         * that event.
         */
        private float x, y;
        /**
         * Set by a real move and cleared on every down, so an up can tell a tap from a drag.
         */
        private boolean moved;

        public boolean onTouch(View layer, MotionEvent event, boolean locked) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!locked) {
                        // Raw screen coordinates are used because the layer itself moves, which
                        // would shift view-relative coordinates. For example, a previous raw x of
                        // 100 and a new one of 130 add 30 to the translation.
                        layer.setTranslationX(layer.getTranslationX() + event.getRawX() - x);
                        layer.setTranslationY(layer.getTranslationY() + event.getRawY() - y);
                        moved = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A locked layer never sets moved, so every lift on it counts as a tap and
                    // clicks.
                    if (!moved) {
                        layer.performClick();
                    }
                    break;
            }
            // Stored after every event, including the down, so the first move measures from where
            // the finger landed.
            x = event.getRawX();
            y = event.getRawY();
            // Always consumes the event, so this layer keeps receiving the rest of the gesture.
            return true;
        }
    }
}
