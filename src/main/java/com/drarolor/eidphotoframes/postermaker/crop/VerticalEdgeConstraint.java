/*
 * Moves a left or right crop edge to the touch, then resizes the height about its centre to fit
 * the aspect ratio for the new width, using the shared static CropEdge coordinates. If the new top
 * or bottom passes the image margin, that side snaps to the image rect, the opposite side moves by
 * the negated snap amount, and the dragged edge is adjusted again for the ratio.
 */
package com.drarolor.eidphotoframes.postermaker.crop;

import android.graphics.Rect;

class VerticalEdgeConstraint extends EdgeConstraint
{
  private CropEdge    edge;

  VerticalEdgeConstraint(CropEdge edge)
  {
    // The edge goes in the second constraint slot, with null in the first, which is the reverse of
    // HorizontalEdgeConstraint.
    super(null, edge);
    this. edge = edge;
  }


  @Override
  void updateCropWindow(float x, float y, float aspectRatio, Rect imageRect, float snapRadius)
  {
    this. edge.adjustCoordinate(x, y, imageRect, snapRadius, aspectRatio);
    float left = CropEdge.LEFT.getCoordinate();
    float top = CropEdge.TOP.getCoordinate();
    float right = CropEdge.RIGHT.getCoordinate();
    float bottom = CropEdge.BOTTOM.getCoordinate();
    // Half of the height change needed to keep the aspect ratio
    float difference = (AspectRatioUtil.calculateHeight(left, right, aspectRatio) - (bottom - top)) / 2.0F;
    // Half the change goes to each side. If the ratio needs height 80 and the current height is
    // 60, the difference is 10, so top moves by -10 and bottom by +10.
    CropEdge.TOP.setCoordinate(top - difference);
    CropEdge.BOTTOM.setCoordinate(bottom + difference);
    if ((CropEdge.TOP.isOutsideMargin(imageRect, snapRadius)) && (!this. edge.isOutOfBounds(CropEdge.TOP, imageRect, aspectRatio)))
    {
      CropEdge.BOTTOM.offset(-CropEdge.TOP.snapToRect(imageRect));
      this. edge.adjustForAspectRatio(aspectRatio);
    }
    if ((CropEdge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) && (!this. edge.isOutOfBounds(CropEdge.BOTTOM, imageRect, aspectRatio)))
    {
      CropEdge.TOP.offset(-CropEdge.BOTTOM.snapToRect(imageRect));
       this. edge.adjustForAspectRatio(aspectRatio);
    }
  }
}
