/*
 * Moves a top or bottom crop edge to the touch, then resizes the width about its centre to fit the
 * aspect ratio for the new height. All four sides are the shared static CropEdge coordinates, so
 * the change is seen by every user of CropEdge. If the new left or right side passes the image
 * margin, that side snaps to the image rect, the opposite side moves by the negated value
 * snapToRect returns, and the dragged edge is adjusted again for the ratio.
 */
package com.drarolor.eidphotoframes.postermaker.crop;

import android.graphics.Rect;

class HorizontalEdgeConstraint extends EdgeConstraint {
    private CropEdge edge;

    HorizontalEdgeConstraint(CropEdge edge) {
        // The edge is passed as the first constraint argument, with null as the second;
        // VerticalEdgeConstraint uses the reverse order.
        super(edge, null);
        this.edge = edge;
    }

    @Override
    void updateCropWindow(float x, float y, float aspectRatio, Rect imageRect, float snapRadius) {
        this.edge.adjustCoordinate(x, y, imageRect, snapRadius, aspectRatio);
        float left = CropEdge.LEFT.getCoordinate();
        float top = CropEdge.TOP.getCoordinate();
        float right = CropEdge.RIGHT.getCoordinate();
        // Half of the width change needed to keep the aspect ratio
        float difference = (AspectRatioUtil.calculateWidth(top, CropEdge.BOTTOM.getCoordinate(), aspectRatio) - (right - left)) / 2.0F;
        // The difference is split equally between the two sides. If the ratio needs width 120 and
        // the current width is 100, the difference is 10, so left moves by -10 and right by +10. A
        // negative difference narrows the window.
        CropEdge.LEFT.setCoordinate(left - difference);
        CropEdge.RIGHT.setCoordinate(right + difference);
        if (CropEdge.LEFT.isOutsideMargin(imageRect, snapRadius) && !this.edge.isOutOfBounds(CropEdge.LEFT, imageRect, aspectRatio)) {
            CropEdge.RIGHT.offset(-CropEdge.LEFT.snapToRect(imageRect));
            this.edge.adjustForAspectRatio(aspectRatio);
        }
        // The right side is checked after the left side, so one call can snap both sides.
        if (CropEdge.RIGHT.isOutsideMargin(imageRect, snapRadius) && !this.edge.isOutOfBounds(CropEdge.RIGHT, imageRect, aspectRatio)) {
            CropEdge.LEFT.offset(-CropEdge.RIGHT.snapToRect(imageRect));
            this.edge.adjustForAspectRatio(aspectRatio);
        }
    }


}
