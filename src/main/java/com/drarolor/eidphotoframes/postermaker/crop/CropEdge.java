/*
 * Holds the crop window as four enum constants, each with a mutable coordinate. The coordinates
 * are global, so there is one crop window at a time, and every method reads the other edges
 * straight from the constants. Dragging goes through adjustCoordinate. The aspect-ratio methods
 * refit one edge from the other three, and isOutOfBounds tries a snap on a copy before anything is
 * changed.
 */
package com.drarolor.eidphotoframes.postermaker.crop;

import android.graphics.Rect;

/**
 * The four edges of the crop window, each holding its coordinate (x for LEFT and RIGHT, y for TOP
 * and BOTTOM).
 */
public enum CropEdge {
    LEFT, TOP, RIGHT, BOTTOM;

    /** The window never gets narrower or shorter than this. */
    static final float MIN_CROP_LENGTH = 40.0F;

    /**
     * Shared by every user of the constant for the life of the process.
     */
    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    /** Follows the touch, snapping onto the image side within snapRadius and keeping the minimum length. */
    public void adjustCoordinate(float x, float y, Rect imageRect, float snapRadius, float aspectRatio) {
        switch (this) {
            case LEFT:
                // The snap also catches a finger beyond the image side, since the difference is
                // then negative. For example, with the image left at 0, a radius of 10 and RIGHT
                // at 80: x = 6 snaps to 0, while x = 50 is held to 80 - 40 = 40.
                coordinate = x - imageRect.left < snapRadius ? imageRect.left : Math.min(x, RIGHT.coordinate - MIN_CROP_LENGTH);
                break;
            case TOP:
                coordinate = y - imageRect.top < snapRadius ? imageRect.top : Math.min(y, BOTTOM.coordinate - MIN_CROP_LENGTH);
                break;
            case RIGHT:
                coordinate = imageRect.right - x < snapRadius ? imageRect.right : Math.max(x, LEFT.coordinate + MIN_CROP_LENGTH);
                break;
            case BOTTOM:
                coordinate = imageRect.bottom - y < snapRadius ? imageRect.bottom : Math.max(y, TOP.coordinate + MIN_CROP_LENGTH);
                break;
        }
    }

    /** Sets this edge so that the window has the aspect ratio, the other three edges staying. */
    public void adjustForAspectRatio(float aspectRatio) {
        // Its own old coordinate is passed too, but the fitted value does not use it.
        coordinate = fittedCoordinate(LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate, aspectRatio);
    }

    private float fittedCoordinate(float left, float top, float right, float bottom, float aspectRatio) {
        switch (this) {
            case LEFT:
                // For example, top 0, bottom 100, ratio 2 and right 300 put the left edge at 300 -
                // 200 = 100.
                return right - AspectRatioUtil.calculateWidth(top, bottom, aspectRatio);
            case TOP:
                return bottom - AspectRatioUtil.calculateHeight(left, right, aspectRatio);
            case RIGHT:
                return left + AspectRatioUtil.calculateWidth(top, bottom, aspectRatio);
            default:
                return top + AspectRatioUtil.calculateHeight(left, right, aspectRatio);
        }
    }

    /** True when this edge lies within margin of the image side, or beyond it. */
    public boolean isOutsideMargin(Rect rect, float margin) {
        switch (this) {
            case LEFT:
                // For example, with the image left at 0 and a margin of 5, a left edge at 3 or at
                // -2 counts as outside.
                return coordinate - rect.left < margin;
            case TOP:
                return coordinate - rect.top < margin;
            case RIGHT:
                return rect.right - coordinate < margin;
            default:
                return rect.bottom - coordinate < margin;
        }
    }

    /** Moves this edge onto the image side; returns how far it moved. */
    public float snapToRect(Rect imageRect) {
        float old = coordinate;
        coordinate = side(imageRect);
        // Positive when the edge moved right or down, so the caller can move another edge by the
        // same distance.
        return coordinate - old;
    }

    private float side(Rect rect) {
        switch (this) {
            case LEFT:
                return rect.left;
            case TOP:
                return rect.top;
            case RIGHT:
                return rect.right;
            default:
                return rect.bottom;
        }
    }

    /**
     * Whether snapping the given edge onto the image (the opposite edge moving by the same amount)
     * and refitting this edge to the aspect ratio would take the window outside the image.
     */
    public boolean isOutOfBounds(CropEdge snapped, Rect imageRect, float aspectRatio) {
        // A copy of the coordinates, so the test changes no edge.
        float[] edges = {LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate};
        float shift = snapped.side(imageRect) - edges[snapped.ordinal()];
        edges[snapped.ordinal()] += shift;
        // The opposite edge moves by the same distance in the other direction. (ordinal + 2) % 4
        // pairs LEFT with RIGHT and TOP with BOTTOM only in the declared order of the constants.
        edges[(snapped.ordinal() + 2) % 4] -= shift;
        // This edge is refitted on the copy. For example, snapping LEFT from 10 to 0 moves RIGHT
        // on by 10 before the refit.
        edges[ordinal()] = fittedCoordinate(edges[0], edges[1], edges[2], edges[3], aspectRatio);
        return edges[0] < imageRect.left || edges[1] < imageRect.top || edges[2] > imageRect.right || edges[3] > imageRect.bottom;
    }
}
