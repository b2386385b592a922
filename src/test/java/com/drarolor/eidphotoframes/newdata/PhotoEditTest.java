/*
 * Exercises the photo-layer editor and the freehand cut screen it opens, in native graphics mode
 * on a large screen. Every test starts from a 300×300 solid blue bitmap placed in
 * ImageUtils.croppedResult, which the editor shows as its photo. The editor's output comes back
 * through the static EditactivityTwo.resultBitmap. The cut screen's output comes back through
 * ImageUtils.croppedResult plus a "fromedit" broadcast. Touches are synthesised by touch, which
 * builds multi-pointer events, and by outline and square, which trace a path on a CropView.
 */
package com.drarolor.eidphotoframes.newdata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Jobs of the photo-layer editor and the freehand cut. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp")
public class PhotoEditTest {
    Bitmap photo;

    @Before
    public void setUp() {
        // Runs before each editor is built, so whatever it reports is in place when the activity
        // sets up.
        Screens.reportOpenGlEs2();
        photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // These static hand-offs outlive an activity. Without this reset, a bitmap or pending-edit
        // flag left by one test would leak into the next.
        ImageUtils.croppedResult = photo;
        ImageUtils.pendingEdit = false;
        EditactivityTwo.resultBitmap = null;
    }

    static EditactivityTwo editor() throws Exception {
        // The "value" extra is "camera". Screens.settle then gives posted work a chance to run
        // before the test reads any view.
        EditactivityTwo activity = Robolectric.buildActivity(EditactivityTwo.class, new Intent().putExtra("value", "camera")).setup().get();
        Screens.settle(0);
        return activity;
    }

    /**
     * Builds one MotionEvent from x,y pairs, giving points.length/2 pointers with ids 0, 1, … in
     * order. For example, (100,100, 100,300) makes pointer 0 at (100,100) and pointer 1 at
     * (100,300). An odd trailing value is dropped by the integer division. The event goes straight
     * to the view, so no parent can intercept it.
     */
    static void touch(View view, int action, float... points) {
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        // Down time and event time are the same instant, so each event stands alone rather than
        // continuing a timed gesture.
        long now = SystemClock.uptimeMillis();
        // Precision 1 leaves the coordinates unscaled. Meta, button, device, edge, source and
        // flags are all zero.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void opensOnThePhotoAndItsButtonsSwitchTheThumbnailStrips() throws Exception {
        EditactivityTwo activity = editor();
        assertEquals(photo, ((BitmapDrawable) activity.mainImageView.getDrawable()).getBitmap());
        activity.findViewById(R.id.rel_shape).performClick();
        Screens.settle(200);
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        assertEquals(3, activity.shapeList.getAdapter().getItemCount());
        activity.findViewById(R.id.rel_filterBtn).performClick();
        assertEquals(View.GONE, activity.bottomLayout.getVisibility());
        Screens.settle(300);
        assertEquals(12, activity.shapeList.getAdapter().getItemCount());
        activity.findViewById(R.id.rel_frame).performClick();
        Screens.settle(300);
        assertEquals(2, activity.shapeList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.frameImageView.getVisibility());
    }

    @Test
    public void aShapeMovesAsAMaskAndYesCutsThePhotoToIt() throws Exception {
        EditactivityTwo activity = editor();
        activity.findViewById(R.id.rel_shape).performClick();
        Screens.settle(200);
        // Clicking the first thumbnail records index 0 and shows the mask over the photo.
        activity.shapeList.getChildAt(0).findViewById(R.id.shapeimages).performClick();
        assertEquals(0, activity.selectedIndex);
        assertEquals(View.VISIBLE, activity.maskImageView.getVisibility());

        View mask = activity.maskImageView;
        // A one-finger drag from (100,100) to (130,110) moves the mask by the finger's delta, so
        // translationX becomes 30.
        touch(mask, MotionEvent.ACTION_DOWN, 100, 100);
        touch(mask, MotionEvent.ACTION_MOVE, 130, 110);
        touch(mask, MotionEvent.ACTION_UP, 130, 110);
        assertEquals(30, mask.getTranslationX(), 0.5);
        touch(mask, MotionEvent.ACTION_DOWN, 100, 100);
        // The second pointer goes down at index 1, encoded in the action's index bits. The two
        // fingers sit at (100,100) and (200,100): 100 apart on a horizontal line.
        touch(mask, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // Moving the second finger to (100,300) makes the span 200 and points it straight down.
        // Scale becomes 200/100 = 2 and rotation turns from 0° to 90°.
        touch(mask, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        assertEquals(2, mask.getScaleX(), 0.01);
        assertEquals(90, mask.getRotation(), 0.5);
        touch(mask, MotionEvent.ACTION_UP, 100, 100);

        // Yes cuts the photo to the moved, scaled and rotated mask. The centre stays blue, the
        // corner is fully transparent, and the result is narrower than the mask layout.
        activity.findViewById(R.id.rel_yes).performClick();
        Bitmap result = EditactivityTwo.resultBitmap;
        assertTrue(activity.isFinishing());
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
        assertEquals(0, Color.alpha(result.getPixel(0, 0)));
        assertTrue(result.getWidth() < activity.maskLayout.getWidth());
    }

    @Test
    public void aFrameLaysOverThePhotoAndWithoutOneYesKeepsThePhoto() throws Exception {
        // Opening frames and confirming without picking one must leave the blue photo as it was.
        EditactivityTwo none = editor();
        none.findViewById(R.id.rel_frame).performClick();
        Screens.settle(100);
        none.findViewById(R.id.rel_yes).performClick();
        assertEquals(Color.BLUE, EditactivityTwo.resultBitmap.getPixel(1, 1));

        EditactivityTwo activity = editor();
        activity.findViewById(R.id.rel_frame).performClick();
        Screens.settle(100);
        // With the second frame chosen, the corner pixel takes the frame's colour while the centre
        // still shows the photo.
        activity.shapeList.getChildAt(1).findViewById(R.id.shapeimages).performClick();
        activity.findViewById(R.id.rel_yes).performClick();
        Bitmap result = EditactivityTwo.resultBitmap;
        assertEquals(0xFF4CAF50, result.getPixel(1, 1));
        assertEquals(Color.BLUE, result.getPixel(150, 150));
    }

    @Test
    public void aFilterThumbnailGoesAsFarAsTheRenderThatRobolectricLacks() throws Exception {
        EditactivityTwo activity = editor();
        activity.findViewById(R.id.rel_filterBtn).performClick();
        Screens.settle(100);
        // fail throws AssertionError, which neither catch type matches. So a render that succeeds
        // still fails the test.
        for (int position : new int[]{0, 2, 3, 4, 7}) {
            try {
                activity.shapeList.getChildAt(position).findViewById(R.id.shapeimages).performClick();
                fail("GPUImage rendered through EGL");
            } catch (RuntimeException | LinkageError expected) {
                // The index must be recorded before the render runs, since the render call throws
                // before the click handler returns.
                assertEquals(position, activity.selectedIndex);
                assertTrue(java.util.Arrays.toString(expected.getStackTrace()).contains("GPUImage.getBitmapWithFilterApplied"));
            }
        }
    }

    @Test
    public void noLeavesWithoutAResult() throws Exception {
        EditactivityTwo activity = editor();
        // A stale result is planted first, so the null afterwards shows that No clears
        // resultBitmap rather than leaving it as found.
        EditactivityTwo.resultBitmap = photo;
        activity.findViewById(R.id.rel_no).performClick();
        assertTrue(activity.isFinishing());
        assertNull(EditactivityTwo.resultBitmap);
    }

    /**
     * Traces the points as one gesture: DOWN on the first point, a MOVE for each later point, and
     * UP on the last only when lift is true. With lift false the gesture stays open.
     */
    static void outline(CropView view, float[][] points, boolean lift) {
        touch(view, MotionEvent.ACTION_DOWN, points[0][0], points[0][1]);
        for (int i = 1; i < points.length; i++) {
            touch(view, MotionEvent.ACTION_MOVE, points[i][0], points[i][1]);
        }
        if (lift) {
            touch(view, MotionEvent.ACTION_UP, points[points.length - 1][0], points[points.length - 1][1]);
        }
    }

    /**
     * Returns a square outline from (from,from) to (to,to), clockwise from the top-left, four
     * points per side. For square(50,250,…) the top runs x = 50, 100, 150, 200 at y = 50. Without
     * back it has 13 points and stops at the bottom-left corner (50,250). With back it adds y =
     * 200, 150, 100 up the left side and ends at (51,51), 17 in all.
     */
    static float[][] square(float from, float to, boolean back) {
        float[][] points = new float[back ? 17 : 13][];
        int n = 0;
        for (int i = 0; i < 4; i++) points[n++] = new float[]{from + (to - from) * i / 4, from};
        for (int i = 0; i < 4; i++) points[n++] = new float[]{to, from + (to - from) * i / 4};
        for (int i = 0; i < 4; i++) points[n++] = new float[]{to - (to - from) * i / 4, to};
        points[n++] = new float[]{from, to};
        if (back) {
            for (int i = 1; i < 4; i++) points[n++] = new float[]{from, to - (to - from) * i / 4};
            points[n] = new float[]{from + 1, from + 1};
        }
        return points;
    }

    @Test
    public void theCutClosesAnOutlineAndDoneReturnsTheCutOut() throws Exception {
        EditactivityTwo editor = editor();
        editor.findViewById(R.id.rel_cutpaste).performClick();
        Intent cut = Shadows.shadowOf(editor).getNextStartedActivity();
        Cutimages cutimages = Robolectric.buildActivity(Cutimages.class, cut).setup().get();
        CropView view = (CropView) cutimages.cropLayout.getChildAt(0);
        // The returning outline ends one pixel from its start with the finger still down. Done
        // must already be visible, so the cut closes the outline before any lift.
        outline(view, square(50, 250, true), false);
        assertEquals(View.VISIBLE, Cutimages.doneButton.getVisibility());
        // Reset hides done again and empties the static CropView.points list that every CropView
        // shares.
        Cutimages.resetButton.performClick();
        assertEquals(View.INVISIBLE, Cutimages.doneButton.getVisibility());
        assertEquals(0, CropView.points.size());

        // This time the outline stops at the bottom-left corner and the finger lifts.
        outline(view, square(50, 250, false), true);
        assertEquals(View.VISIBLE, Cutimages.resetButton.getVisibility());
        // Set as the poster editor sets it when it opens a layer for editing (see EditorTest).
        // With it set, done finishes both screens, clears resultBitmap and broadcasts "fromedit".
        ImageUtils.pendingEdit = true;
        Cutimages.doneButton.performClick();
        assertTrue(cutimages.isFinishing());
        assertTrue(editor.isFinishing());
        assertNull(EditactivityTwo.resultBitmap);
        List<Intent> sent = Shadows.shadowOf(cutimages.getApplication()).getBroadcastIntents();
        assertEquals("fromedit", sent.get(sent.size() - 1).getAction());
        Bitmap cutOut = ImageUtils.croppedResult;
        // The cut-out is trimmed to the outline, so its width differs from the 300px photo. Alpha
        // is forced to 0xFF before comparing, so only the colour channels are checked.
        assertNotEquals(photo.getWidth(), cutOut.getWidth());
        assertEquals(Color.BLUE, cutOut.getPixel(cutOut.getWidth() / 2, cutOut.getHeight() / 2) | 0xFF000000);
        // Drains whatever is still queued on the main looper before the test ends.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelLeavesTheCut() throws Exception {
        editor();
        // The cut screen is built with no intent, so its source photo is set here beforehand.
        ImageUtils.sourceBitmap = photo;
        Cutimages cutimages = Robolectric.buildActivity(Cutimages.class).setup().get();
        Cutimages.cancelButton.performClick();
        assertTrue(cutimages.isFinishing());
    }
}
