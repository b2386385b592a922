/*
 * Builds a text layer from three stacked children and drags it with the same LayerDrag as the
 * sticker layers. The layer stores its background choice in a TextInfo. Both the getters and
 * setSelectedLayer reach the children by index, so the order in which the constructor adds them is
 * fixed.
 */
package com.drarolor.eidphotoframes.logic.textmodule;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarolor.eidphotoframes.logic.demo.view.DemoItemView;

/**
 * A text layer of the poster: child 0 is its background image, child 1 its selection border,
 * child 2 the text. A finger drags it unless it is locked; a tap reports it to its click listener.
 */
public class TextItemView extends RelativeLayout {
    public boolean locked;
    /**
     * Created with the layer and never replaced; setTextBackground writes into it.
     */
    private final TextInfo textInfo = new TextInfo();
    /**
     * The same drag logic as the sticker layers, with this layer's own position and moved state.
     */
    private final DemoItemView.LayerDrag drag = new DemoItemView.LayerDrag();

    public TextItemView(Context context, String text) {
        super(context);
        ImageView background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added first, so the background stays child 0 and is drawn beneath the border and the
        // text.
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Child 1; setSelectedLayer toggles it.
        addView(DemoItemView.selectionBorder(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        AutoResizeTextView textView = new AutoResizeTextView(context);
        textView.setText(text);
        // 40 in sp, the default unit of setTextSize; AutoResizeTextView lowers it when the text
        // does not fit.
        textView.setTextSize(40);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        // Child 2; getTextView casts this index.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public AutoResizeTextView getTextView() {
        return (AutoResizeTextView) getChildAt(2);
    }

    /** Shows the named drawable behind the text. */
    public void setTextBackground(String name, int resId) {
        // Records the name, which also clears any background colour, before showing the image.
        textInfo.setBgDrawable(name);
        ((ImageView) getChildAt(0)).setImageResource(resId);
    }

    /** Locks or unlocks the layer; answers the new state. */
    public boolean setLocked(boolean locked) {
        this.locked = locked;
        return locked;
    }

    public void setSelectedLayer(boolean selected) {
        getChildAt(1).setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes the locked flag at each event, so a change to it takes effect at the very next
        // move.
        return drag.onTouch(this, event, locked);
    }
}
