/*
 * Loads Satisfy.ttf from the app's assets; every call builds a new Typeface through
 * Typeface.createFromAsset, with no caching.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {
    /** The app's font, from assets. */
    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Satisfy.ttf");
    }
}
