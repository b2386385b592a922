/*
 * The base of the per-handle moves: each subclass gets the handle's edges and moves them for a
 * touch at x, y, keeping the window inside imageRect and snapping within snapRadius.
 */
package com.drarolor.eidphotoframes.postermaker.crop;

import android.graphics.Rect;

/** Moves the crop window for a drag of the handle made of the given edges (either may be null). */
abstract class EdgeConstraint {
    /**
     * A corner handle has both edges; a side handle has one and null for the other.
     */
    final CropEdge horizontalEdge;
    final CropEdge verticalEdge;

    EdgeConstraint(CropEdge horizontalEdge, CropEdge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    abstract void updateCropWindow(float x, float y, float aspectRatio, Rect imageRect, float snapRadius);
}
