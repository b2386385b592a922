/*
 * Drives the poster editor end to end under Robolectric on an 800×1280dp screen. Helpers build the
 * editor from an intent and wait for its static contentView to show. They add photos through the
 * photo dialog and a result intent pointing at a temporary PNG, add text layers through the text
 * dialog, and synthesise taps. Much of the editor's state is static on PosterActivity2
 * (contentView, layersContainer, layersPanel, pickerBitmap and others). So each test builds a
 * fresh activity first and reads those fields only afterwards. FeedServer is started before every
 * test, ahead of any editor.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarolor.eidphotoframes.FeedServer;
import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.Screens;
import com.drarolor.eidphotoframes.logic.demo.view.DemoItemView;
import com.drarolor.eidphotoframes.logic.textmodule.TextItemView;
import com.drarolor.eidphotoframes.newdata.EditactivityTwo;
import com.drarolor.eidphotoframes.newdata.ImageUtils;
import com.drarolor.eidphotoframes.newdata.ShareImageActivityNew;
import com.drarolor.eidphotoframes.newdata.view.EditableView;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectOtherBGActivity;
import com.woxthebox.draglistview.DragListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs of the poster editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp")
public class EditorTest {
    @Before
    public void setUp() throws Exception {
        FeedServer.start();
    }

    /**
     * Setup only runs the lifecycle, and the content view turns visible later. So the helper polls
     * for it, then settles 100 more before the test reads any size or colour.
     */
    static PosterActivity2 editor(Intent intent) throws Exception {
        PosterActivity2 activity = Robolectric.buildActivity(PosterActivity2.class, intent).setup().get();
        Screens.waitFor(() -> PosterActivity2.contentView.getVisibility() == View.VISIBLE);
        Screens.settle(100);
        return activity;
    }

    static PosterActivity2 colourEditor() throws Exception {
        // A 9:16 ratio, a red background colour and an empty profile give the plain-colour poster
        // most tests start from.
        return editor(new Intent().putExtra("ratio", "9:16").putExtra("hex", "#FF0000").putExtra("profile", ""));
    }

    static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent from the queue. Two calls in a row return two
        // different starts, or null once none is left.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sends DOWN and then UP at one point, 50ms apart, straight to the view. Idling the main
     * looper afterwards runs any click the view posted.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Writes a solid width×height PNG to a new temp file. PNG is lossless, so decoding it gives
     * back the exact colour.
     */
    static File png(int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Chooses the gallery option in the photo dialog and checks the editor asked for
     * ACTION_GET_CONTENT. It then answers that request with a file URI to a 200×100 blue PNG, as a
     * picker app would.
     */
    static PosterActivity2 withPhoto() throws Exception {
        PosterActivity2 activity = colourEditor();
        activity.findViewById(R.id.btn_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        Intent pick = next(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(Color.BLUE, 200, 100))));
        Screens.settle(100);
        return activity;
    }

    /**
     * Types into the text dialog and confirms it. The new layer is taken as the last child of
     * layersContainer, so new text is expected on top of the stack.
     */
    static TextItemView withText(PosterActivity2 activity, String text) {
        activity.findViewById(R.id.btn_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_input)).setText(text);
        dialog.findViewById(R.id.yes).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return (TextItemView) PosterActivity2.layersContainer.getChildAt(PosterActivity2.layersContainer.getChildCount() - 1);
    }

    @Test
    public void opensWithTheRatioAndColourAsked() throws Exception {
        PosterActivity2 activity = colourEditor();
        // The poster takes the full height of mainRel and a width of 9/16 of it.
        assertEquals(9 / 16f, activity.posterLayout.getWidth() / (float) activity.posterLayout.getHeight(), 0.01);
        assertEquals(activity.mainRel.getHeight(), activity.posterLayout.getHeight());
        assertEquals(Color.RED, ((ColorDrawable) activity.posterLayout.getBackground()).getColor());
        assertEquals(View.GONE, PosterActivity2.loadingView.getVisibility());
        assertEquals(View.GONE, PosterActivity2.placeholderView.getVisibility());
    }

    @Test
    public void opensWithADownloadedImageAtItsOwnRatio() throws Exception {
        // An empty hex with a profile address makes the editor load that image as the background.
        // The poster then takes the image's own ratio, 270:480.
        PosterActivity2 activity = editor(new Intent().putExtra("profile", "http://images.example/frames/image/frame_2.png").putExtra("hex", ""));
        // Waits separately for resultView, since the image may arrive after contentView is already
        // visible.
        Screens.waitFor(() -> PosterActivity2.resultView.getVisibility() == View.VISIBLE);
        Screens.settle(100);
        Bitmap background = ((BitmapDrawable) activity.mainImage.getDrawable()).getBitmap();
        assertEquals(0xFF2E7D32, background.getPixel(10, 10));
        assertEquals(270 / 480f, activity.posterLayout.getWidth() / (float) activity.posterLayout.getHeight(), 0.01);
    }

    @Test
    public void backgroundsChangeByPickerBundleAndTheOtherPicker() throws Exception {
        PosterActivity2 activity = colourEditor();
        activity.findViewById(R.id.btn_color).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the colour dialog without choosing anything applies white.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(0);
        assertEquals(Color.WHITE, ((ColorDrawable) activity.posterLayout.getBackground()).getColor());

        activity.findViewById(R.id.btn_water).performClick();
        Screens.settle(100);
        View second = activity.backgroundList.getChildAt(1);
        // The tap goes to the list at the item's position, not to the item, so the list's own item
        // handling is what runs.
        tap(activity.backgroundList, second.getLeft() + 5, second.getTop() + 5);
        assertEquals("water_color_2", activity.backgroundName);
        assertNotNull(activity.mainImage.getDrawable());
        activity.findViewById(R.id.btn_blur).performClick();
        Screens.settle(100);
        tap(activity.backgroundList, 5, 5);
        assertEquals("blur_1", activity.backgroundName);
        activity.findViewById(R.id.btn_plain).performClick();
        Screens.settle(100);
        second = activity.backgroundList.getChildAt(2);
        tap(activity.backgroundList, second.getLeft() + 5, 5);
        assertEquals("os3", activity.backgroundName);

        // The other-background screen is handed the current ratio "9:16". Its result switches the
        // ratio to 1:1 and the colour to #00FF00, so the poster becomes square and takes that
        // colour.
        activity.findViewById(R.id.btn_other_bg).performClick();
        Intent other = next(activity);
        assertEquals(SelectOtherBGActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("9:16", other.getStringExtra("ratio"));
        Shadows.shadowOf(activity).receiveResult(other, Activity.RESULT_OK,
                new Intent().putExtra("ratio", "1:1").putExtra("profile", "").putExtra("color", "#00FF00"));
        Screens.settle(100);
        assertEquals(Color.GREEN, ((ColorDrawable) activity.posterLayout.getBackground()).getColor());
        assertEquals(activity.posterLayout.getWidth(), activity.posterLayout.getHeight());
    }

    @Test
    public void aPhotoLayerIsSelectedTunedEditedAndDeleted() throws Exception {
        PosterActivity2 activity = withPhoto();
        assertEquals(1, activity.editableViews.size());
        EditableView photo = (EditableView) activity.editableViews.get(0);
        assertEquals(Color.BLUE, photo.getBitmap().getPixel(5, 5));
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        // Matrix values 2 and 5 are the x and y translation, the photo's top-left inside the view.
        // x and y sit 20px in from that corner.
        float x = values[2] + 20, y = values[5] + 20;

        // A tap on the photo selects its layer and shows controlPanel.
        tap(photo, x + 40, y + 20);
        assertEquals(View.VISIBLE, activity.controlPanel.getVisibility());
        LinearLayout rows = (LinearLayout) activity.controlPanel.getChildAt(0);
        ((SeekBar) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).setProgress(100);
        assertEquals(100, photo.getBitmapAlpha());
        SeekBar shadow = (SeekBar) ((ViewGroup) rows.getChildAt(1)).getChildAt(1);
        shadow.setProgress(12);
        assertEquals(12, photo.getShadowProgress());
        shadow.setProgress(0);
        assertEquals(12, photo.getShadowProgress());

        long now = SystemClock.uptimeMillis();
        // Two DOWN/UP pairs at one point, 100ms apart, make a double tap. It opens EditactivityTwo
        // with a "value" extra and sets ImageUtils.pendingEdit.
        for (int i = 0; i < 2; i++) {
            photo.dispatchTouchEvent(MotionEvent.obtain(now + i * 100, now + i * 100, MotionEvent.ACTION_DOWN, x + 40, y + 20, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(now + i * 100, now + i * 100 + 10, MotionEvent.ACTION_UP, x + 40, y + 20, 0));
        }
        Intent edit = next(activity);
        assertEquals(EditactivityTwo.class.getName(), edit.getComponent().getClassName());
        assertNotNull(edit.getStringExtra("value"));
        assertTrue(ImageUtils.pendingEdit);
        // Stands in for the edit screen's reply: a new bitmap in croppedResult and a "fromedit"
        // broadcast. The editor must put that bitmap into the same layer.
        Bitmap edited = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        ImageUtils.croppedResult = edited;
        activity.sendBroadcast(new Intent("fromedit"));
        Screens.settle(0);
        assertEquals(edited, photo.getBitmap());

        // The bitmap changed, so the matrix is read again. A tap 5px inside the new top-left
        // corner removes the layer, empties editorLayout and hides the panel.
        photo.getImageMatrix().getValues(values);
        tap(photo, values[2] + 5, values[5] + 5);
        assertEquals(0, activity.editorLayout.getChildCount());
        assertEquals(View.INVISIBLE, activity.controlPanel.getVisibility());
    }

    @Test
    public void aPhotoLayersSlidersTakeTheirTouchesOverAnOpenStickerList() throws Exception {
        PosterActivity2 activity = withPhoto();
        activity.findViewById(R.id.btn_sticker).performClick();
        Screens.settle(200);
        EditableView photo = (EditableView) activity.editableViews.get(0);
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        tap(photo, values[2] + 60, values[5] + 40);
        Screens.settle(100);
        // Row 0's SeekBar is the alpha slider. Its window position is taken so the drag can go
        // through the decor view like a real touch.
        View alpha = ((ViewGroup) ((ViewGroup) activity.controlPanel.getChildAt(0)).getChildAt(0)).getChildAt(1);
        int[] at = new int[2];
        alpha.getLocationInWindow(at);
        float x = at[0] + alpha.getWidth() / 4f, y = at[1] + alpha.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching from the decor view sends the drag down the normal path, past the open
        // sticker list. The slider must win it, lowering alpha below 100, and no sticker is added.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + 5, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + 5, y, 0));
        Screens.settle(0);
        assertTrue(photo.getBitmapAlpha() < 100);
        assertEquals(0, PosterActivity2.layersContainer.getChildCount());
    }

    @Test
    public void cameraPhotosComeFromTheFileAndFromTheThumbnail() throws Exception {
        PosterActivity2 activity = colourEditor();
        activity.findViewById(R.id.btn_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = next(activity);
        // The camera intent names an "output" file. The test writes a 30×40 yellow PNG there and
        // then answers RESULT_OK with no data, so the layer must come from that file.
        Uri output = camera.getParcelableExtra("output");
        Bitmap shot = BitmapFactory.decodeFile(png(Color.YELLOW, 30, 40).getPath());
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(Color.YELLOW, ((EditableView) activity.editableViews.get(0)).getBitmap().getPixel(1, 1));

        // Registers an activity for IMAGE_CAPTURE so the quick-camera option finds one to start.
        Intent capture = new Intent("android.media.action.IMAGE_CAPTURE");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "Camera";
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(capture, info);
        activity.findViewById(R.id.btn_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_quick).performClick();
        Intent quick = next(activity);
        assertEquals("android.media.action.IMAGE_CAPTURE", quick.getAction());
        // The quick path gets its picture as the "data" bitmap extra, which adds a second layer.
        Shadows.shadowOf(activity).receiveResult(quick, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertEquals(2, activity.editableViews.size());
    }

    @Test
    public void theFourButtonsNudgeAndScaleTheSelectedLayerUnlessLocked() throws Exception {
        PosterActivity2 activity = colourEditor();
        TextItemView text = withText(activity, "Eid");
        // Each arrow moves translationY by 10 and each size button scales by 1.1. One up gives
        // -10, and two downs then give +10. Bigger then two smallers gives 1.1/1.1/1.1 = 1/1.1.
        // Once the layer is locked, it ignores the arrows.
        activity.findViewById(R.id.btn_up).performClick();
        assertEquals(-10, text.getTranslationY(), 0.01);
        activity.findViewById(R.id.btn_down).performClick();
        activity.findViewById(R.id.btn_down).performClick();
        assertEquals(10, text.getTranslationY(), 0.01);
        activity.findViewById(R.id.btn_bigger).performClick();
        assertEquals(1.1, text.getScaleX(), 0.001);
        activity.findViewById(R.id.btn_smaller).performClick();
        activity.findViewById(R.id.btn_smaller).performClick();
        assertEquals(1 / 1.1, text.getScaleY(), 0.001);
        text.setLocked(true);
        activity.findViewById(R.id.btn_up).performClick();
        assertEquals(10, text.getTranslationY(), 0.01);
    }

    @Test
    public void aTextLayerTakesItsFontColoursAndBackground() throws Exception {
        PosterActivity2 activity = colourEditor();
        TextItemView text = withText(activity, "Eid Mubarak");
        assertEquals("Eid Mubarak", text.getTextView().getText().toString());
        assertEquals(View.VISIBLE, activity.fontList.getVisibility());
        Screens.settle(100);
        // Clicks the third font row. The typeface must then differ from the default.
        activity.fontList.performItemClick(activity.fontList.getChildAt(2), 2, 2);
        assertTrue(text.getTextView().getTypeface() != null && text.getTextView().getTypeface() != android.graphics.Typeface.DEFAULT);

        activity.findViewById(R.id.btn_shadow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(0);
        assertEquals(Color.BLACK, text.getTextView().getShadowColor());

        // Pick colour hands the poster picture to the picker through the static pickerBitmap.
        // Tapping 5px in from the left of the red poster and pressing done turns the text red.
        activity.findViewById(R.id.btn_pick_color).performClick();
        Intent pick = next(activity);
        assertNotNull(PosterActivity2.pickerBitmap);
        PickColorImageActivity picker = Robolectric.buildActivity(PickColorImageActivity.class, pick).setup().get();
        View image = picker.findViewById(R.id.img_base);
        tap(image, 5, image.getHeight() / 2f);
        picker.findViewById(R.id.img_done).performClick();
        assertEquals(Color.RED, text.getTextView().getCurrentTextColor());
        // Accepting the text-colour dialog unchanged sets black.
        activity.findViewById(R.id.btn_text_color).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(0);
        assertEquals(Color.BLACK, text.getTextView().getCurrentTextColor());

        activity.findViewById(R.id.btn_text_bg).performClick();
        Screens.settle(100);
        View second = activity.textBackgroundList.getChildAt(1);
        tap(activity.textBackgroundList, second.getLeft() + 5, 5);
        // The chosen text background is stored by name on the layer's TextInfo.
        assertEquals("btxt1", text.getTextInfo().getBgDrawable());
    }

    @Test
    public void aStickerComesFromItsCategoryPage() throws Exception {
        PosterActivity2 activity = colourEditor();
        activity.findViewById(R.id.btn_sticker).performClick();
        Screens.settle(200);
        // The sticker pager's first child is the first category page, a grid with two stickers.
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(R.id.sticker_pager)).getChildAt(0);
        assertEquals(2, grid.getCount());
        // Clicking a sticker adds a DemoItemView as the first layer and makes it the selected
        // view.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        View sticker = PosterActivity2.layersContainer.getChildAt(0);
        assertTrue(sticker instanceof DemoItemView);
        assertEquals(sticker, activity.selectedView);
    }

    @Test
    public void theLayersPanelListsTopFirstRestacksAndLocks() throws Exception {
        PosterActivity2 activity = colourEditor();
        TextItemView one = withText(activity, "One");
        TextItemView two = withText(activity, "Two");
        activity.findViewById(R.id.btn_layers).performClick();
        Screens.settle(200);
        assertEquals(View.VISIBLE, PosterActivity2.layersPanel.getVisibility());
        DragListView dragList = activity.findViewById(R.id.drag_list_view);
        RecyclerView rows = dragList.getRecyclerView();
        // The panel lists layers top first, so Two, added last, is row 0.
        assertEquals(2, rows.getChildCount());
        assertEquals("Two", ((TextView) rows.getChildAt(0).findViewById(R.id.auto_fit_edit_text)).getText().toString());

        // Drags row 1 upward in ten steps of an eighth of a row height, settling after each so the
        // list can follow, then lifts 1.25 rows up. The container is restacked to match the new
        // order, with One at index 1, drawn on top.
        View handle = rows.getChildAt(1);
        float x = handle.getWidth() / 2f, from = handle.getTop() + handle.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        dragList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            dragList.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, from - step * handle.getHeight() / 8f, 0));
            Screens.settle(0);
        }
        dragList.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, from - handle.getHeight() * 1.25f, 0));
        Screens.settle(600);
        assertEquals(one, PosterActivity2.layersContainer.getChildAt(1));
        assertEquals(two, PosterActivity2.layersContainer.getChildAt(0));

        // Row 0 now holds One. Its lock icon toggles locked on the layer at container index 1, and
        // a second click clears it.
        rows.getChildAt(0).findViewById(R.id.img_lock).performClick();
        assertTrue(((TextItemView) PosterActivity2.layersContainer.getChildAt(1)).locked);
        rows.getChildAt(0).findViewById(R.id.img_lock).performClick();
        assertFalse(((TextItemView) PosterActivity2.layersContainer.getChildAt(1)).locked);
        // Tapping the frame outside the panel closes it.
        activity.findViewById(R.id.lay_frame).performClick();
        Screens.settle(300);
        assertEquals(View.GONE, PosterActivity2.layersPanel.getVisibility());
    }

    @Test
    public void savesAsPngAndJpegAndOpensTheShareScreenAndSaysWhenItCannot() throws Exception {
        PosterActivity2 activity = colourEditor();
        // The PNG save writes into a "DCIM/Eid Photo Frames" folder and toasts a "Saved to "
        // message. It then opens the share screen with the saved path as "uri". Pixel (3,3) of the
        // file is the red background.
        activity.findViewById(R.id.btn_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_png).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to "));
        File png = new File(activity.savedImagePath);
        assertTrue(png.getParentFile().getPath().endsWith("DCIM/Eid Photo Frames"));
        assertEquals(Color.RED, BitmapFactory.decodeFile(png.getPath()).getPixel(3, 3));
        Intent share = next(activity);
        assertEquals(ShareImageActivityNew.class.getName(), share.getComponent().getClassName());
        assertEquals(activity.savedImagePath, share.getStringExtra("uri"));

        activity.findViewById(R.id.btn_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_jpg).performClick();
        // Waits for both the .jpg path and the share start, since both happen after the click
        // returns.
        Screens.waitFor(() -> activity.savedImagePath.endsWith(".jpg") && Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Bitmap jpeg = BitmapFactory.decodeFile(activity.savedImagePath);
        // JPEG is lossy, so the red is checked by ranges rather than an exact value.
        assertTrue(Color.red(jpeg.getPixel(3, 3)) > 240 && Color.green(jpeg.getPixel(3, 3)) < 16);

        // Moves the save folder away and puts a link to a missing path in its place, so the folder
        // can no longer be made. saveImage(true) must close its progress dialog, show another
        // dialog and toast create_dir_err. The last step puts the real folder back.
        File folder = png.getParentFile(), moved = new File(folder.getParentFile(), "moved");
        assertTrue(folder.renameTo(moved));
        Files.createSymbolicLink(folder.toPath(), new File(moved, "missing").toPath());
        activity.saveImage(true);
        Dialog progress = ShadowDialog.getLatestDialog();
        Screens.waitFor(() -> !progress.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != progress && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.create_dir_err), ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete() && moved.renameTo(folder));

        // A recycled poster bitmap with saveSuccess false makes the save fail a second way. The
        // editor must then show an AlertDialog.
        activity.saveSuccess = false;
        activity.posterBitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        activity.posterBitmap.recycle();
        activity.saveImage(true);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        PosterActivity2 activity = colourEditor();
        // Back opens a confirm dialog. No dismisses it and stays on the editor, while yes finishes
        // the activity.
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
