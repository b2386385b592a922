/*
 * Robolectric tests for the saved-poster gallery (SaveViewActivity), the share screen
 * (ShareImageActivityNew) and the app store (StoreActivity). The helper poster writes real PNG
 * files with chosen timestamps into the DCIM folder that the gallery reads, so the tests can check
 * order, filtering and deletion. Feeds come from FeedServer, which is started before each test.
 * Ads are switched off after each test, so the one that enables them does not affect the others.
 * Waiting on asynchronous lists and interstitials is done through Screens.waitFor and
 * Screens.settle.
 */
package com.drarolor.eidphotoframes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.ads.MobileAds;
import com.drarolor.eidphotoframes.adutil.StoreActivity;
import com.drarolor.eidphotoframes.newdata.ShareImageActivityNew;
import com.drarolor.eidphotoframes.postermaker.main.SaveViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs of the gallery, the share screen and the store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp")
public class GalleryShareStoreTest {
    /**
     * This is DCIM/"Eid Photo Frames", the folder whose PNG files the gallery is expected to list.
     */
    File folder;

    @Before
    public void setUp() throws Exception {
        FeedServer.start();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Eid Photo Frames");
    }

    @After
    public void tearDown() {
        // This undoes MobileAds.setAdsAvailable(true), which is used by the share-screen test, so
        // ads do not stay on for the next test.
        MobileAds.setAdsAvailable(false);
    }

    /**
     * Writes a solid 40x60 PNG and sets its last-modified time. The gallery's newest-first order
     * is checked against these timestamps.
     */
    File poster(String name, int color, long modified) throws Exception {
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void theGalleryListsSavedPostersNewestFirstAndATapSharesOne() throws Exception {
        // Built before any file exists, so the "no pictures" text is expected to be visible.
        SaveViewActivity empty = Robolectric.buildActivity(SaveViewActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_nopics).getVisibility());

        File old = poster("Photo_1.png", Color.RED, 1000000L);
        File newest = poster("Photo_2.png", Color.GREEN, 3000000L);
        // A non-PNG file with a timestamp in the middle. A count of 2 shows the gallery skips it.
        poster("notes.txt", Color.BLUE, 2000000L);
        SaveViewActivity gallery = Robolectric.buildActivity(SaveViewActivity.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        assertEquals(View.GONE, gallery.findViewById(R.id.txt_nopics).getVisibility());
        assertEquals(2, grid.getCount());
        // Position 0 must be the newest file (timestamp 3000000), and tapping it starts the share
        // screen with that path in the "uri" extra.
        grid.performItemClick(null, 0, 0);
        Intent share = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShareImageActivityNew.class.getName(), share.getComponent().getClassName());
        assertEquals(newest.getPath(), share.getStringExtra("uri"));
        // Sharing leaves the other saved file in place.
        assertTrue(old.exists());
    }

    @Test
    public void deleteAsksFirstAndEmptiesTheGrid() throws Exception {
        File only = poster("Photo_3.png", Color.RED, 1000000L);
        SaveViewActivity gallery = Robolectric.buildActivity(SaveViewActivity.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        // Lets the grid lay out its children, so that getChildAt(0) returns a row.
        Screens.settle(100);
        View delete = grid.getChildAt(0).findViewById(R.id.imgDeletePoster);
        delete.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Delete Card", ((TextView) ask.findViewById(R.id.header_text)).getText().toString());
        // Pressing "no" in the confirmation dialog keeps the file.
        ask.findViewById(R.id.no).performClick();
        assertTrue(only.exists());

        // The file is removed behind the gallery's back, so "yes" must fail with a toast and leave
        // the item in the grid.
        only.delete();
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("The image could not be deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getCount());

        // Writing the file again at the same path lets the third attempt succeed. The grid then
        // empties and the "no pictures" text returns.
        poster("Photo_3.png", Color.RED, 1000000L);
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(only.exists());
        assertEquals(0, grid.getCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.txt_nopics).getVisibility());
    }

    @Test
    public void theShareScreenShowsTheImageAndSendsItToEachApp() throws Exception {
        File file = poster("Photo_4.png", Color.MAGENTA, 1000000L);
        ShareImageActivityNew share = Robolectric.buildActivity(ShareImageActivityNew.class,
                new Intent().putExtra("uri", file.getPath())).setup().get();
        // Pixel (1,1) being magenta shows the image view holds the decoded file itself.
        assertEquals(Color.MAGENTA, ((BitmapDrawable) ((android.widget.ImageView) share.findViewById(R.id.image)).getDrawable()).getBitmap().getPixel(1, 1));
        int[] buttons = {R.id.btnShareWhatsapp, R.id.btnShareFacebook, R.id.btnShareTwitter, R.id.btnShareIntagram, R.id.btnSharewMessanger, R.id.btnShareMoreImage};
        // The null for the last button means the "more" share names no package.
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.twitter.android", "com.instagram.android", "com.facebook.orca", null};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            // Each click starts a chooser whose EXTRA_INTENT is the actual send intent.
            // getNextStartedActivity consumes it, so every pass of the loop reads its own intent.
            Intent send = Shadows.shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i], send.getPackage());
            assertEquals("image/*", send.getType());
            assertEquals(file.getPath(), ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        }

        // An empty path makes the screen show a toast and finish.
        ShareImageActivityNew empty = Robolectric.buildActivity(ShareImageActivityNew.class, new Intent().putExtra("uri", "")).setup().get();
        assertEquals("Pick up an image first", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void theShareScreensBackListsTrendingAppsAndLeavesAfterTheInterstitial() throws Exception {
        // With ads available, leaving the screen goes through an interstitial first.
        MobileAds.setAdsAvailable(true);
        File file = poster("Photo_5.png", Color.CYAN, 1000000L);
        ShareImageActivityNew share = Robolectric.buildActivity(ShareImageActivityNew.class,
                new Intent().putExtra("uri", file.getPath())).setup().get();
        share.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        RecyclerView list = leave.findViewById(R.id.recycler_view);
        // The trending list is filled after the feed arrives, so the test waits for the adapter
        // before counting its 4 items.
        Screens.waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        leave.findViewById(R.id.no).performClick();
        assertFalse(leave.isShowing());
        share.findViewById(R.id.btn_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The screen does not finish right after "yes". It finishes only once the interstitial has
        // run during settle.
        assertFalse(share.isFinishing());
        Screens.settle(100);
        assertTrue(share.isFinishing());
    }

    @Test
    public void theStoreShowsThreeTabsOfOtherAppsTheUpArrowLeavesAndLateListsAreDropped() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        TabLayout tabs = store.findViewById(R.id.tabs);
        String[] titles = {"TRENDING", "NEW RELEASE", "TOP FREE"};
        int[] counts = {4, 3, 4};
        ViewPager pager = store.findViewById(R.id.viewpager);
        // Each tab is selected and then waited on, because its list loads only after the page is
        // shown.
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
            pager.setCurrentItem(i, false);
            Screens.settle(100);
            // The loop index is copied into a final local so the lambda can use it.
            int page = i;
            Screens.waitFor(() -> findList(pager, page).getAdapter() != null);
            assertEquals(counts[i], findList(pager, i).getAdapter().getItemCount());
        }
        RecyclerView topFree = findList(pager, 2);
        // Gives the RecyclerView time to lay out rows, so getChildAt(0) is not null.
        Screens.settle(200);
        topFree.getChildAt(0).findViewById(R.id.card_view).performClick();
        // Tapping a card opens that app's Play Store details page.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.posterpro", Shadows.shadowOf(store).getNextStartedActivity().getDataString());
        MenuItem up = new RoboMenuItem(android.R.id.home);
        store.onOptionsItemSelected(up);
        assertTrue(store.isFinishing());

        // The AsyncTask jobs are caught instead of run, so they can be completed only after the
        // activity is destroyed. The test passes as long as running them then throws nothing.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<StoreActivity> gone = Robolectric.buildActivity(StoreActivity.class).setup();
        ((ViewPager) gone.get().findViewById(R.id.viewpager)).setCurrentItem(2, false);
        Screens.settle(100);
        gone.destroy();
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Three jobs are caught, one per tab, after all three pages have been created.
        assertEquals(3, held.size());
        held.forEach(Runnable::run);
        Screens.settle(100);
    }

    /**
     * This relies on the pager adapter's getItem returning the fragment already on screen with its
     * view created. A newly made fragment would have no view, and this line would throw.
     */
    static RecyclerView findList(ViewPager pager, int page) {
        androidx.fragment.app.FragmentPagerAdapter adapter = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        return adapter.getItem(page).getView().findViewById(R.id.recycler_view);
    }
}
