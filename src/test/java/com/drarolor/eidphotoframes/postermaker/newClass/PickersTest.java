/*
 * Drives the two background pickers, SelectBGActivity and SelectOtherBGActivity, through
 * Robolectric against the feeds FeedServer serves, and checks what they start or return. Each test
 * builds a picker, waits for its rows, clicks views or dialog buttons, then reads the next started
 * activity or the result intent. The only state shared between tests is the static ads switch in
 * MobileAds, which tearDown turns off again. SelectBGActivity passes its choice to PosterActivity2
 * as extras, while SelectOtherBGActivity finishes with the choice as its result.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.drarolor.eidphotoframes.FeedServer;
import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.Screens;
import com.drarolor.eidphotoframes.postermaker.main.PosterActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs of the two background pickers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp")
public class PickersTest {
    /**
     * The frames feed's URL, the key a test uses to swap in its own feed body; IMAGE_HOST prefixes
     * every expected image URL.
     */
    static final String FRAMES = "http://www.frames-host.example/android_stuff/frame_json/eid.json";
    static final String IMAGE_HOST = "http://images.example/";

    @Before
    public void setUp() throws Exception {
        FeedServer.start();
    }

    @After
    public void tearDown() {
        // MobileAds keeps the ads switch in a static field, so without this reset a test that
        // turned ads on would leave them on for the next one.
        FeedServer.restore();
        MobileAds.setAdsAvailable(false);
    }

    /**
     * Builds the picker through its full lifecycle and waits for an adapter and three laid-out
     * rows, so callers can index rows 0 to 2; the settle then gives each row's own thumbnail list
     * time to fill.
     */
    static SelectBGActivity picker() throws Exception {
        SelectBGActivity activity = Robolectric.buildActivity(SelectBGActivity.class).setup().get();
        Screens.waitFor(() -> activity.categoryRecyclerView.getAdapter() != null && activity.categoryRecyclerView.getChildCount() == 3);
        Screens.settle(500);
        return activity;
    }

    /** The lock icons of a category row's thumbnails, in order. */
    static List<View> locks(RecyclerView categories, int row) {
        // Only laid-out thumbnails are children, so the size is the count shown on the fixed 800
        // by 1280 dp screen, not the row's item count.
        RecyclerView images = categories.getChildAt(row).findViewById(R.id.recyclerView);
        List<View> locks = new ArrayList<>();
        for (int i = 0; i < images.getChildCount(); i++) {
            locks.add(images.getChildAt(i).findViewById(R.id.iv_lock));
        }
        return locks;
    }

    static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so null means nothing new was started since
        // the previous call.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theFrameFeedFillsTheRowsWithTheFirstThreeImagesFree() throws Exception {
        SelectBGActivity activity = picker();
        RecyclerView categories = activity.categoryRecyclerView;
        assertEquals("EID MUBARAK", ((TextView) categories.getChildAt(0).findViewById(R.id.snapTextView)).getText().toString());
        List<View> locks = locks(categories, 0);
        assertEquals(5, locks.size());
        // Example: of five thumbnails, indexes 0 to 2 have their lock GONE and 3 and 4 VISIBLE,
        // since a row's first three images are free.
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 3 ? View.GONE : View.VISIBLE, locks.get(i).getVisibility());
        }
        RecyclerView images = categories.getChildAt(0).findViewById(R.id.recyclerView);
        assertNotNull(((ImageView) images.getChildAt(0).findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void aFeedThatDoesNotParseSaysSoAndKeepsTheCategoriesReadBefore() throws Exception {
        // The second category has no id or list, so parsing fails there; the first, read before
        // the error, is kept, giving size 1, and the progress bar is hidden.
        FeedServer.replace(FRAMES, "{\"logo\":[{\"category_id\":1,\"category_name\":\"A\",\"category_list\":[]},{\"category_name\":\"B\"}]}");
        SelectBGActivity activity = Robolectric.buildActivity(SelectBGActivity.class).setup().get();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Json parsing error"));
        assertEquals(1, activity.categories.size());
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
    }

    @Test
    public void ratioButtonsAndTheCustomSizeOpenTheEditorWithTheirRatio() throws Exception {
        SelectBGActivity activity = picker();
        activity.findViewById(R.id.image3).performClick();
        Intent intent = next(activity);
        assertEquals(PosterActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("9:16", intent.getStringExtra("ratio"));
        assertEquals("#4682B4", intent.getStringExtra("hex"));

        // The custom size dialog reduces the sizes: 1080 and 1920 share the factor 120, giving
        // 9:16.
        activity.findViewById(R.id.image6).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_width)).setText("1080");
        ((EditText) dialog.findViewById(R.id.edit_hieght)).setText("1920");
        dialog.findViewById(R.id.btn_conti).performClick();
        assertEquals("9:16", next(activity).getStringExtra("ratio"));
        // Worked numbers: 800:600 divides by 200 to 4:3, 1200:700 by 100 to 12:7, 230:100 by 10 to
        // 23:10; 1000:301 has no common factor yet is expected as 10:3, so the label is not just
        // the reduced fraction.
        assertEquals("4:3", activity.computeRatioLabel(800, 600));
        assertEquals("12:7", activity.computeRatioLabel(1200, 700));
        assertEquals("10:3", activity.computeRatioLabel(1000, 301 * 1));
        assertEquals("23:10", activity.computeRatioLabel(230, 100));
        // An empty width or a zero height must close the dialog without starting the editor.
        for (String[] size : new String[][]{{"", "1920"}, {"1080", "0"}}) {
            activity.findViewById(R.id.image6).performClick();
            dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edit_width)).setText(size[0]);
            ((EditText) dialog.findViewById(R.id.edit_hieght)).setText(size[1]);
            dialog.findViewById(R.id.btn_conti).performClick();
            assertFalse(dialog.isShowing());
            assertNull(next(activity));
        }
    }

    @Test
    public void seeMoreOpensTheGridWhoseFreeImageOpensTheEditorAndLockedOneAsksFirst() throws Exception {
        SelectBGActivity activity = picker();
        activity.categoryRecyclerView.getChildAt(1).findViewById(R.id.seeMoreTextView).performClick();
        Dialog seeMore = ShadowDialog.getLatestDialog();
        Screens.settle(200);
        assertEquals("MOON AND STARS", ((TextView) seeMore.findViewById(R.id.tv_cat_name)).getText().toString());
        RecyclerView grid = seeMore.findViewById(R.id.rv_sub_list);
        assertEquals(5, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.cv_image).performClick();
        Intent intent = next(activity);
        // An image choice sends an empty hex, where the ratio buttons send #4682B4.
        assertEquals(IMAGE_HOST + "frames/image/frame_6.png", intent.getStringExtra("profile"));
        assertEquals("", intent.getStringExtra("hex"));

        activity.categoryRecyclerView.getChildAt(1).findViewById(R.id.seeMoreTextView).performClick();
        Screens.settle(200);
        grid = ShadowDialog.getLatestDialog().findViewById(R.id.rv_sub_list);
        // Item 4 lies past the three free images, so the click asks first instead of opening the
        // editor.
        grid.getChildAt(4).findViewById(R.id.cv_image).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNull(next(activity));
        ask.findViewById(R.id.no).performClick();
        assertFalse(ask.isShowing());
        assertNull(next(activity));
        // With ads off, yes goes straight to the editor with the URL the dialog was opened for;
        // the dialog is opened directly to get a fresh one for frame_4.
        activity.showPermissionDialog(IMAGE_HOST + "frames/image/frame_4.png");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(IMAGE_HOST + "frames/image/frame_4.png", next(activity).getStringExtra("profile"));
    }

    @Test
    public void aRowThumbnailDoesTheSameAndAWatchedVideoUnlocksEveryImage() throws Exception {
        MobileAds.setAdsAvailable(true);
        SelectBGActivity activity = picker();
        RecyclerView images = activity.categoryRecyclerView.getChildAt(0).findViewById(R.id.recyclerView);
        images.getChildAt(1).findViewById(R.id.imageView).performClick();
        assertEquals(IMAGE_HOST + "frames/image/frame_2.png", next(activity).getStringExtra("profile"));
        images.getChildAt(3).findViewById(R.id.imageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertNull(next(activity));
        assertFalse(activity.rewardedVideoAd.isLoaded());

        // Simulates an earned reward: the picker must store video_ad as true in poster_prefs and
        // then show every thumbnail unlocked, checked on row 2.
        activity.rewardedVideoAd.reward(new Reward());
        Screens.settle(300);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("poster_prefs", Context.MODE_PRIVATE).getBoolean("video_ad", false));
        for (View lock : locks(activity.categoryRecyclerView, 2)) {
            assertEquals(View.GONE, lock.getVisibility());
        }
    }

    @Test
    public void cameraGalleryAndColourButtonsAndTheirPhotosOpenTheEditor() throws Exception {
        SelectBGActivity activity = picker();
        activity.findViewById(R.id.ll_camera).performClick();
        Intent camera = next(activity);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(next(activity));
        // The file goes at the path from the capture intent's output extra, with a known modified
        // time, because the profile URL carries that time after a question mark.
        File shot = new File(((Uri) camera.getParcelableExtra("output")).getPath());
        assertTrue(shot.createNewFile() && shot.setLastModified(1000000));
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent editor = next(activity);
        assertEquals(PosterActivity2.class.getName(), editor.getComponent().getClassName());
        // Example: time 1000000 gives the output URI followed by ?1000000; after changing it to
        // 2000000 the same path gives a different profile.
        assertEquals(camera.getParcelableExtra("output") + "?1000000", editor.getStringExtra("profile"));
        assertTrue(shot.setLastModified(2000000));
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(camera.getParcelableExtra("output") + "?2000000", next(activity).getStringExtra("profile"));
        // The gallery button wraps ACTION_GET_CONTENT in a chooser, and the returned content URI
        // becomes the profile unchanged.
        activity.findViewById(R.id.ll_gallary).performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Shadows.shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        assertEquals("content://media/7", next(activity).getStringExtra("profile"));
        // The colour button must clear any image chosen before.
        activity.profile = IMAGE_HOST + "frames/image/frame_1.png";
        activity.findViewById(R.id.ll_color).performClick();
        assertEquals("", activity.profile);
    }

    @Test
    public void theOtherPickerReturnsItsChoiceAfterTheInterstitialAndItsPhotos() throws Exception {
        MobileAds.setAdsAvailable(true);
        SelectOtherBGActivity activity = Robolectric.buildActivity(SelectOtherBGActivity.class,
                new Intent().putExtra("ratio", "4:3")).setup().get();
        Screens.waitFor(() -> activity.bgRecyclerView.getChildCount() == 2);
        Screens.settle(300);
        RecyclerView images = activity.bgRecyclerView.getChildAt(0).findViewById(R.id.recyclerView);
        images.getChildAt(0).findViewById(R.id.imageView).performClick();
        // The interstitial stub posts its opened and closed callbacks to the main looper, so the
        // activity is not finishing right after the click and finishes only once the settle lets
        // them run.
        assertFalse(activity.isFinishing());
        Screens.settle(100);
        assertTrue(activity.isFinishing());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals("4:3", result.getStringExtra("ratio"));
        assertEquals(IMAGE_HOST + "frames/image/frame_1.png", result.getStringExtra("profile"));
        assertEquals("", result.getStringExtra("color"));

        // A fresh picker is built for each case because each one finishes after returning its
        // choice.
        SelectOtherBGActivity second = Robolectric.buildActivity(SelectOtherBGActivity.class).setup().get();
        second.findViewById(R.id.image2).performClick();
        assertEquals("16:9", Shadows.shadowOf(second).getResultIntent().getStringExtra("ratio"));
        assertEquals("#4682B4", Shadows.shadowOf(second).getResultIntent().getStringExtra("color"));

        SelectOtherBGActivity third = Robolectric.buildActivity(SelectOtherBGActivity.class).setup().get();
        third.findViewById(R.id.ll_camera).performClick();
        Intent camera = next(third);
        Shadows.shadowOf(third).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(third.isFinishing());
        assertTrue(Shadows.shadowOf(third).getResultIntent().getStringExtra("profile").startsWith(camera.getParcelableExtra("output") + "?"));
        SelectOtherBGActivity fourth = Robolectric.buildActivity(SelectOtherBGActivity.class).setup().get();
        fourth.findViewById(R.id.ll_gallary).performClick();
        Shadows.shadowOf(fourth).receiveResult(next(fourth), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        assertEquals("content://media/7", Shadows.shadowOf(fourth).getResultIntent().getStringExtra("profile"));
    }

    /**
     * The reward handed to the rewarded video in the unlock test; its type and amount are never
     * asserted.
     */
    static class Reward implements RewardItem {
        @Override
        public String getType() {
            return "unlock";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    }
}
