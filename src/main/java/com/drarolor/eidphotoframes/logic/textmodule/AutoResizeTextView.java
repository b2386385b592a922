/*
 * Measures the text at the current size after each layout and lowers the size in 2-pixel steps
 * until the text fits the box or reaches the minimum. It only shrinks: a larger box or shorter
 * text never brings the size back up.
 */
package com.drarolor.eidphotoframes.logic.textmodule;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A text view that shrinks its text, down to a minimum size, until the text fits its box.
 */
public class AutoResizeTextView extends TextView {
    /**
     * In pixels, because it is compared with getTextSize.
     */
    private float minTextSize = 10;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The room left for text once the compound paddings are removed from the view's bounds.
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // No fitting with an empty box or empty text; the size stays as it is.
        if (width <= 0 || height <= 0 || getText().length() == 0) {
            return;
        }
        // A copy, so that trying sizes does not change the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = getTextSize();
        // For example, 40 px text with a 10 px minimum tries 40, 38, 36 and so on, stopping at the
        // first size that fits. A step never drops below the minimum.
        while (size > minTextSize && textHeight(paint, size, width) > height) {
            size = Math.max(minTextSize, size - 2);
        }
        // Set only on a change, since setTextSize triggers another layout; the second pass then
        // finds the text fits and stops.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private int textHeight(TextPaint paint, float size, int width) {
        paint.setTextSize(size);
        return new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false).getHeight();
    }
}
