/*
 * Small helpers for the poster screen: fade animations from resources, string resources in a given
 * typeface through a span, and a blank bitmap of a given size. TypefaceSpan sets its typeface on
 * both the measuring paint and the drawing paint, so the text is laid out in the same typeface it
 * is drawn in.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drarolor.eidphotoframes.R;

public class AnimationUtils2 {
    public static Animation getShowAnimation(Context context) {
        // Loads a new Animation on each call, so callers do not share one running instance.
        return AnimationUtils.loadAnimation(context, R.anim.fade_in);
    }

    public static Animation getHideAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.fade_out);
    }

    /** The string resource's text drawn in the given typeface. */
    public static CharSequence typefacedText(Context context, Typeface typeface, int resId) {
        SpannableString text = new SpannableString(context.getString(resId));
        // The span covers the whole string. EXCLUSIVE_EXCLUSIVE means text inserted at either end
        // does not take the typeface.
        text.setSpan(new TypefaceSpan(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** A clear bitmap of the poster area's size, for the poster's background image view. */
    public static Bitmap getBitmap(Context context, int width, int height) {
        // ARGB_8888 keeps alpha, and a new bitmap starts fully transparent. The context is not
        // used.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Measuring with the same typeface keeps line breaks and widths matched to the glyphs
            // that updateDrawState draws.
            paint.setTypeface(typeface);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
