/*
 * Static state and helpers shared between the edit and crop screens: the source bitmap to crop,
 * the cropped result and flags such as pendingEdit, plus dp conversion, asset bitmap loading and
 * trimming of transparent margins.
 */
package com.drarolor.eidphotoframes.newdata;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    public static Bitmap sourceBitmap = null, previewBitmap = null;
    static int scanIndex;

    public static boolean cropActive = false, pendingEdit = false;
    public static Bitmap croppedResult = null;

    public static int dpToPx(int dp) {
        // Uses the system display density and truncates: 10 dp at density 2.625 gives 26 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Bitmap loadAssetBitmap(Context ctx, String name) {
        // try-with-resources closes the asset stream; a missing or unreadable asset yields null
        // after the stack trace is printed.
        try (InputStream is = ctx.getAssets().open(name)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Crops to the box of pixels whose ARGB value is nonzero, so any alpha above zero counts. If
     * every pixel is 0, left stays -1 and createBitmap throws.
     */
    public static Bitmap trimTransparent(Bitmap src) {
        int left = -1, right = 0, top = -1, bottom = 0;
        int w = src.getWidth(), h = src.getHeight();

        // Each scan stops at the first nonzero pixel from its side: left scans columns from x = 0,
        // right scans from the last column, top scans rows from y = 0 and bottom scans from the
        // last row. Pixels spanning x 5..14 and y 3..7 give createBitmap(src, 5, 3, 10, 5).
        for (int x = 0; x < w && left == -1; x++) {
            for (int y = 0; y < h; y++) {
                if (src.getPixel(x, y) != 0) {
                    left = x;
                    break;
                }
            }
        }
        for (int x = w - 1; x >= 0; x--) {
            for (scanIndex = 0; scanIndex < h; scanIndex++) {
                if (src.getPixel(x, scanIndex) != 0) {
                    right = x;
                    // Setting x to -1 ends the outer loop once the break leaves the inner one.
                    x = -1;
                    break;
                }
            }
        }
        for (scanIndex = 0; scanIndex < h && top == -1; scanIndex++) {
            for (int x = 0; x < w; x++) {
                if (src.getPixel(x, scanIndex) != 0) {
                    top = scanIndex;
                    break;
                }
            }
        }
        for (scanIndex = h - 1; scanIndex >= 0 && bottom == 0; scanIndex--) {
            for (int x = 0; x < w; x++) {
                if (src.getPixel(x, scanIndex) != 0) {
                    bottom = scanIndex;
                    break;
                }
            }
        }
        return Bitmap.createBitmap(src, left, top, right - left + 1, bottom - top + 1);
    }



}
