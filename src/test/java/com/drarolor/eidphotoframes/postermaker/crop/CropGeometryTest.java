/*
 * Checks the crop overlay's geometry on a window from (0,0) to (100,100) with a touch radius of
 * 10. It covers which CropHandle a touch selects, the offset from the touch to that handle, the
 * handle size in pixels, and how edge constraints move the window. CropEdge coordinates are static
 * enum state shared by every call. So window sets all four before a constraint runs, and
 * assertWindow reads them back within 0.01.
 */
package com.drarolor.eidphotoframes.postermaker.crop;

import android.graphics.Rect;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The crop geometry: which handle a touch takes, its offset, and how a dragged edge keeps the ratio inside the image. */
@RunWith(RobolectricTestRunner.class)
public class CropGeometryTest {
    static void window(float left, float top, float right, float bottom) {
        CropEdge.LEFT.setCoordinate(left);
        CropEdge.TOP.setCoordinate(top);
        CropEdge.RIGHT.setCoordinate(right);
        CropEdge.BOTTOM.setCoordinate(bottom);
    }

    static void assertWindow(float left, float top, float right, float bottom) {
        assertEquals(left, CropEdge.LEFT.getCoordinate(), 0.01);
        assertEquals(top, CropEdge.TOP.getCoordinate(), 0.01);
        assertEquals(right, CropEdge.RIGHT.getCoordinate(), 0.01);
        assertEquals(bottom, CropEdge.BOTTOM.getCoordinate(), 0.01);
    }

    @Test
    public void cornersComeFirstThenTheInsideThenTheEdgesFromOutside() {
        // Corners are tried first, so (8,8) is TOP_LEFT even though it is inside. (50,5) is inside
        // and far from a corner, so it is CENTER though within 10 of the top. Only outside does
        // (50,-5) count as TOP. (150,50) lies 50 past the right edge, beyond the radius, so
        // nothing is touched.
        assertEquals(CropHandle.TOP_LEFT, CropGeometry.getTouchedEdge(8, 8, 0, 0, 100, 100, 10));
        assertEquals(CropHandle.TOP_RIGHT, CropGeometry.getTouchedEdge(95, -10, 0, 0, 100, 100, 10));
        assertEquals(CropHandle.BOTTOM_LEFT, CropGeometry.getTouchedEdge(-3, 92, 0, 0, 100, 100, 10));
        assertEquals(CropHandle.BOTTOM_RIGHT, CropGeometry.getTouchedEdge(110, 110, 0, 0, 100, 100, 10));
        assertEquals(CropHandle.CENTER, CropGeometry.getTouchedEdge(50, 5, 0, 0, 100, 100, 10));
        assertEquals(CropHandle.TOP, CropGeometry.getTouchedEdge(50, -5, 0, 0, 100, 100, 10));
        assertEquals(CropHandle.BOTTOM, CropGeometry.getTouchedEdge(50, 108, 0, 0, 100, 100, 10));
        assertEquals(CropHandle.LEFT, CropGeometry.getTouchedEdge(-10, 50, 0, 0, 100, 100, 10));
        assertEquals(CropHandle.RIGHT, CropGeometry.getTouchedEdge(104, 50, 0, 0, 100, 100, 10));
        assertNull(CropGeometry.getTouchedEdge(150, 50, 0, 0, 100, 100, 10));
    }

    @Test
    public void theOffsetIsFromTheTouchToTheHandle() {
        // The offset is handle minus touch: TOP_LEFT at (0,0) touched at (5,6) gives (-5,-6). A
        // side handle offsets only on its own axis. CENTER's handle is the middle (50,50), so a
        // touch at (30,40) gives (20,10).
        assertEquals(Pair.create(-5f, -6f), CropGeometry.getHandleOffset(CropHandle.TOP_LEFT, 5, 6, 0, 0, 100, 100));
        assertEquals(Pair.create(3f, 0f), CropGeometry.getHandleOffset(CropHandle.RIGHT, 97, 40, 0, 0, 100, 100));
        assertEquals(Pair.create(0f, -4f), CropGeometry.getHandleOffset(CropHandle.BOTTOM, 30, 104, 0, 0, 100, 100));
        assertEquals(Pair.create(20f, 10f), CropGeometry.getHandleOffset(CropHandle.CENTER, 30, 40, 0, 0, 100, 100));
        assertNull(CropGeometry.getHandleOffset(null, 30, 40, 0, 0, 100, 100));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theHandleIs24dp() {
        // xhdpi has density 2, so 24dp is 48px.
        assertEquals(48, CropGeometry.getHandleSizeInPixels(RuntimeEnvironment.getApplication()), 0.01);
    }

    @Test
    public void aDraggedTopEdgeWidensTheWindowAboutItsCentre() {
        // This window is 160×80 with its centre at x=100, and the ratio is 2. Dragging TOP to y=1
        // puts the top at 0, making the height 100. The width must then be 200, which centred on
        // x=100 spans 0..200.
        window(20, 20, 180, 100);
        new HorizontalEdgeConstraint(CropEdge.TOP).updateCropWindow(60, 1, 2, new Rect(0, 0, 200, 200), 3);
        assertWindow(0, 0, 200, 100);
        // This window is 80×40 with its centre at x=100. Dragging BOTTOM to 100 makes the height
        // 60. At ratio 2 the width becomes 120, so the window spans 40..160.
        window(60, 40, 140, 80);
        new HorizontalEdgeConstraint(CropEdge.BOTTOM).updateCropWindow(60, 100, 2, new Rect(0, 0, 200, 200), 3);
        assertWindow(40, 40, 160, 100);
    }

    @Test
    public void aWindowPushedPastTheImageSnapsBackInsideAtTheRatio() {
        window(20, 20, 180, 100);
        // The image is only 150 wide. A top clamped at 0 would need a width of 200, which cannot
        // fit. The window ends pinned at the image's right edge 150, 100 wide and 50 high: 50, 50,
        // 150, 100.
        new HorizontalEdgeConstraint(CropEdge.TOP).updateCropWindow(60, -50, 2, new Rect(0, 0, 150, 200), 3);
        assertWindow(50, 50, 150, 100);
        window(40, 40, 80, 80);
        // Ratio 0.5 means height is twice width. Dragging RIGHT far past the 100-wide image leaves
        // a 40×80 window whose bottom rests on the image bottom, 100.
        new VerticalEdgeConstraint(CropEdge.RIGHT).updateCropWindow(300, 60, 0.5f, new Rect(0, 0, 100, 100), 3);
        assertWindow(40, 20, 80, 100);
    }

    @Test
    public void aDraggedSideEdgeKeepsTheRatioVertically() {
        window(40, 40, 80, 80);
        // Dragging LEFT from 40 to 20 makes the width 60. At ratio 0.5 the height becomes 120, and
        // centred on the old y=60 it spans 0..120.
        new VerticalEdgeConstraint(CropEdge.LEFT).updateCropWindow(20, 50, 0.5f, new Rect(0, 0, 200, 300), 3);
        assertWindow(20, 0, 80, 120);
    }
}
