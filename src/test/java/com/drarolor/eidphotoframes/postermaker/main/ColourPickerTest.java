/*
 * Opens the colour picker from a poster editor that already holds a text layer. The picture is a
 * 200×100 red bitmap whose right-edge pixel (199,50) is blue, handed over in the static
 * PosterActivity2.pickerBitmap. With "way" set to "text", the picked colour goes to the text
 * layer. Back must leave the text black. Done must apply the last pixel touched on the picture.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.drarolor.eidphotoframes.FeedServer;
import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.logic.textmodule.TextItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The colour picker over the editor's picture (its done path is in EditorTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class ColourPickerTest {
    @Test
    public void thePictureFitsBelowTheHeaderATouchShowsThePixelBackChangesNothingAndDoneKeepsThePixelLastOnThePicture() throws Exception {
        FeedServer.start();
        PosterActivity2 editor = EditorTest.colourEditor();
        TextItemView text = EditorTest.withText(editor, "Eid");
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        picture.setPixel(199, 50, Color.BLUE);
        PosterActivity2.pickerBitmap = picture;
        Intent intent = new Intent().putExtra("way", "text").putExtra("visiPosition", 3);

        PickColorImageActivity picker = Robolectric.buildActivity(PickColorImageActivity.class, intent).setup().get();
        ImageView image = picker.findViewById(R.id.img_base);
        // On a 400dp-wide screen, the 2:1 picture is fitted to 400×200.
        assertEquals(400, image.getLayoutParams().width);
        assertEquals(200, image.getLayoutParams().height);
        // At double scale, x=399 maps back to column 199 and y=100 to row 50, so the preview shows
        // the blue pixel.
        EditorTest.tap(image, 399, 100);
        assertEquals(Color.BLUE, ((ColorDrawable) picker.findViewById(R.id.img_putcolor).getBackground()).getColor());
        picker.findViewById(R.id.img_back).performClick();
        assertEquals(Color.BLACK, text.getTextView().getCurrentTextColor());
        assertTrue(picker.isFinishing());

        // A fresh picker is built from the same intent, since the first one has finished.
        picker = Robolectric.buildActivity(PickColorImageActivity.class, intent).setup().get();
        image = picker.findViewById(R.id.img_base);
        EditorTest.tap(image, 399, 100);
        long now = SystemClock.uptimeMillis();
        // A move to x=420 lands past the image's 400px width. Done still applies blue, so the
        // colour comes from the last touch that landed on the picture.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 420, 100, 0));
        picker.findViewById(R.id.img_done).performClick();
        assertEquals(Color.BLUE, text.getTextView().getCurrentTextColor());
    }
}
