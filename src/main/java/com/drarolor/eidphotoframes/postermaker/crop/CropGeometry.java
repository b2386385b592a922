/*
 * Works out how a touch relates to a crop rectangle: how big the touch handles are in pixels,
 * which handle a touch lands on, and how far the touch is from that handle's anchor point.
 * getTouchedEdge picks a CropHandle from the touch point, the rectangle and a radius.
 * getHandleOffset then turns that handle into an (x, y) distance from the touch. Whether a touch
 * inside the rectangle counts as CENTER before or after the edges are tested depends on the static
 * fixed-aspect flag read from CropOverlayView.
 */
package com.drarolor.eidphotoframes.postermaker.crop;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

public class CropGeometry {

    public static float getHandleSizeInPixels(Context context) {
        // Converts 24 dp to pixels, so at density 2.0 the handle is 48 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, context.getResources().getDisplayMetrics());
    }

    // Distance from the touch point to the pressed handle, as (x, y)
    public static Pair<Float, Float> getHandleOffset(CropHandle handle, float x, float y, float left, float top, float right, float bottom) {
        // A null handle gives a null result instead of a pair.
        if (handle == null) return null;
        // xOffset starts at 0 because the TOP and BOTTOM cases only set yOffset, so their x offset
        // stays zero.
        float xOffset = 0.0F;
        float yOffset;
        switch (handle) {
            case TOP_LEFT:
                xOffset = left - x;
                yOffset = top - y;
                break;
            case TOP_RIGHT:
                xOffset = right - x;
                yOffset = top - y;
                break;
            case BOTTOM_LEFT:
                xOffset = left - x;
                yOffset = bottom - y;
                break;
            case BOTTOM_RIGHT:
                xOffset = right - x;
                yOffset = bottom - y;
                break;
            case LEFT:
                xOffset = left - x;
                yOffset = 0.0F;
                break;
            case TOP:
                yOffset = top - y;
                break;
            case RIGHT:
                xOffset = right - x;
                yOffset = 0.0F;
                break;
            case BOTTOM:
                yOffset = bottom - y;
                break;
            // CENTER measures to the rectangle's midpoint. With left 0, right 100, top 0, bottom
            // 50 and a touch at (30, 10), the result is (50 - 30, 25 - 10) = (20, 15).
            case CENTER:
                xOffset = (right + left) / 2.0F - x;
                yOffset = (top + bottom) / 2.0F - y;
                break;
            default:
                yOffset = 0.0F;
                break;
        }
        return new Pair(Float.valueOf(xOffset), Float.valueOf(yOffset));
    }

    /**
     * The tests run in a fixed order and the first match wins, so a touch near a corner picks the
     * corner even though it is also near two edges. With a free aspect ratio, any touch strictly
     * inside the rectangle is CENTER before edges are tried, so an edge only wins when the touch
     * is on or beyond that side. With a fixed ratio, edges win inside as well, and CENTER is only
     * the fallback. The result is null when nothing matches.
     */
    public static CropHandle getTouchedEdge(float x, float y, float left, float top, float right, float bottom, float targetRadius) {
        return (isNearPoint(x, y, left, top, targetRadius)) ? CropHandle.TOP_LEFT : ((isNearPoint(x, y, right, top, targetRadius)) ? CropHandle.TOP_RIGHT : ((isNearPoint(x, y, left, bottom, targetRadius)) ? CropHandle.BOTTOM_LEFT : ((isNearPoint(x, y, right, bottom, targetRadius)) ? CropHandle.BOTTOM_RIGHT : ((isInsideBounds(x, y, left, top, right, bottom) && isNotFixedAspect()) ? CropHandle.CENTER : ((isNearHorizontalEdge(x, y, left, right, top, targetRadius)) ? CropHandle.TOP : ((isNearHorizontalEdge(x, y, left, right, bottom, targetRadius)) ? CropHandle.BOTTOM : ((isNearVerticalEdge(x, y, left, top, bottom, targetRadius)) ? CropHandle.LEFT : ((isNearVerticalEdge(x, y, right, top, bottom, targetRadius)) ? CropHandle.RIGHT : ((isInsideBounds(x, y, left, top, right, bottom) && !isNotFixedAspect()) ? CropHandle.CENTER : null)))))))));
    }

    private static boolean isNotFixedAspect() {
        return !CropOverlayView.isFixedAspectRatio();
    }

    /**
     * The test is an inclusive square of half-width radius, not a circle: with radius 24, a touch
     * 24 px off on both axes still counts.
     */
    private static boolean isNearPoint(float x, float y, float pointX, float pointY, float radius) {
        return !(Math.abs(x - pointX) > radius) && !(Math.abs(y - pointY) > radius);
    }

    /**
     * The bounds are strict, so a touch exactly on a side is not inside.
     */
    private static boolean isInsideBounds(float x, float y, float left, float top, float right, float bottom) {
        return !(x <= left) && !(x >= right) && !(y <= top) && !(y >= bottom);
    }

    /**
     * x must lie strictly between left and right, so a touch past either corner column never
     * selects this edge.
     */
    private static boolean isNearHorizontalEdge(float x, float y, float left, float right, float edgeY, float radius) {
        return !(x <= left) && !(x >= right) && !(Math.abs(y - edgeY) > radius);
    }

    /**
     * y must lie strictly between top and bottom, which mirrors the horizontal test.
     */
    private static boolean isNearVerticalEdge(float x, float y, float edgeX, float top, float bottom, float radius) {
        return !(Math.abs(x - edgeX) > radius) && !(y <= top) && !(y >= bottom);
    }
}
