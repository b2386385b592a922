/*
 * Helps with sizes and bitmaps: converts dp to pixels, fits a width and height into a box without
 * changing their ratio, and decodes a drawable resource at a reduced power-of-two size. The decode
 * first reads only the image bounds, then uses them to choose the sample size.
 */
package com.drarolor.eidphotoframes.postermaker.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static int dpToPx(Context context, int dp) {
        // The result is rounded to the nearest pixel; for example, 48dp at density 2.75 gives
        // 132px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The largest width and height that fit inside maxWidth x maxHeight with the ratio of width x height. */
    public static int[] getResizedDimensions(int width, int height, int maxWidth, int maxHeight) {
        // The smaller scale wins so that both sides fit. For example, 400x300 into 200x200 gives
        // min(0.5, 0.667) = 0.5, which yields 200x150.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return new int[]{Math.round(width * scale), Math.round(height * scale)};
    }

    /** Decodes a resource at the largest power-of-two reduction that still covers reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmapFromResource(Context context, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills in only outWidth and outHeight, without loading any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sampleSize = 1;
        // The sample size doubles only while the next halving would still cover both requested
        // sides. For example, 2000x1500 with a request of 400x300 goes from 1 to 2 to 4 (500x375)
        // and stops, because 250 is below 400.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
