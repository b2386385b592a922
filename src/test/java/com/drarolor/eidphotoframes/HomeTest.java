/*
 * Robolectric tests for the splash (SlashActivity) and home (FrameMainActivity) screens. They seed
 * and read the "poster_prefs" file, cut the network, swap feed bodies through FeedServer, and
 * toggle fake ads, then check the dialogs, toasts and started intents. next() consumes queued
 * intents one at a time, so each assertion reads the activity started by the click just before it.
 * Feeds are restored and ads switched off after each test.
 */
package com.drarolor.eidphotoframes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.drarolor.eidphotoframes.adutil.StoreActivity;
import com.drarolor.eidphotoframes.postermaker.main.FrameMainActivity;
import com.drarolor.eidphotoframes.postermaker.main.SaveViewActivity;
import com.drarolor.eidphotoframes.postermaker.main.SlashActivity;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectBGActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs of the splash and home screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * This is the version-check feed that home fetches; FeedServer.replace sets its body for a
     * single test.
     */
    static final String VERSION_FEED = "https://www.appfeed.example/android_stuff/worldphotoframes/eidphotoframe.json";

    @Before
    public void setUp() throws Exception {
        FeedServer.start();
    }

    @After
    public void tearDown() {
        // Puts back the default feed bodies, so a replaced or removed feed does not carry into
        // other tests.
        FeedServer.restore();
        MobileAds.setAdsAvailable(false);
        MobileAds.setNativeAd(null);
    }

    /**
     * This is the same file AppUtils uses, so the tests can seed and read the app's flags
     * directly.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("poster_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Gives the home screen's startup work, such as the feed fetches and ad loads, 300ms to run.
     */
    static FrameMainActivity home() throws Exception {
        FrameMainActivity home = Robolectric.buildActivity(FrameMainActivity.class).setup().get();
        Screens.settle(300);
        return home;
    }

    /**
     * This consumes the intent, so repeated calls walk through the started activities in order and
     * return null once none remain.
     */
    static Intent next(android.app.Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashCountsOpensUpToThreeAndKeepsTheFirstDate() throws Exception {
        // The flag is set to true beforehand so the test can show that the splash clears it.
        prefs().edit().putBoolean("rate_unlock", true).apply();
        for (int launch = 1; launch <= 4; launch++) {
            Robolectric.buildActivity(SlashActivity.class).setup();
            // Four launches give counts of 1, 2, 3, 3, because the open count stops at 3.
            assertEquals(Math.min(launch, 3), prefs().getInt("open", 0));
        }
        assertFalse(prefs().getBoolean("rate_unlock", true));
        String date = prefs().getString("date", "date");
        // The first launch stores a timestamp shaped like yyyy-MM-dd HH:mm:ss.
        assertTrue(date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // A date that is already stored must survive later launches unchanged.
        prefs().edit().putString("date", "2020-01-01 00:00:00").apply();
        Robolectric.buildActivity(SlashActivity.class).setup();
        assertEquals("2020-01-01 00:00:00", prefs().getString("date", "date"));
    }

    @Test
    public void offlineSplashShowsTheNoInternetDialogWhoseButtonsRestart() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network info for either mobile or wifi, the splash sees no connection and shows
        // its dialog.
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        SlashActivity splash = Robolectric.buildActivity(SlashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The "yes" button, the "no" button and the check view each finish the splash and start it
        // again.
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(SlashActivity.class.getName(), next(splash).getComponent().getClassName());
        assertFalse(dialog.isShowing());

        SlashActivity again = Robolectric.buildActivity(SlashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(SlashActivity.class.getName(), next(again).getComponent().getClassName());
        SlashActivity third = Robolectric.buildActivity(SlashActivity.class).setup().get();
        third.findViewById(R.id.check).performClick();
        assertTrue(third.isFinishing());
        assertEquals(SlashActivity.class.getName(), next(third).getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhichOpensTheStorePageUnlessHomeIsGone() throws Exception {
        // The feed offers a version entry newer than the app's own, which is expected to trigger
        // the update dialog.
        FeedServer.replace(VERSION_FEED, "{\"Version\":[{\"version\":\"1.0\"},{\"version\":\"1.3\"}]}");
        List<Runnable> held = new ArrayList<>();
        // The first home is destroyed before its check job runs, and running the held job
        // afterwards must show no dialog.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Robolectric.buildActivity(FrameMainActivity.class).setup().destroy();
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(Runnable::run);
        Screens.settle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        FrameMainActivity home = home();
        // The second home shows its AlertDialog once the fetch completes.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(0);
        Intent store = next(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.drarolor.eidphotoframes", store.getDataString());
        // The negative button only dismisses the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.settle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSameVersionShowsNothingAndBadFeedsSaySoInAToast() throws Exception {
        // With the default feed, the version matches, so neither a dialog nor a toast appears.
        home();
        Screens.settle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A body without the "Version" key produces a toast that begins with "Json parsing error".
        FeedServer.replace(VERSION_FEED, "{\"Versions\":[]}");
        home();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Json parsing error"));

        FeedServer.replace(VERSION_FEED, null);
        home();
        // The waitFor condition looks for a new toast, because the earlier parse-error toast is
        // still the latest until the new one appears.
        Screens.waitFor(() -> !ShadowToast.getTextOfLatestToast().startsWith("Json"));
        assertEquals("Couldn't get json from server.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeButtonsOpenTheirScreensAndTheRateDialog() throws Exception {
        FrameMainActivity home = home();
        // With no ads loaded, each button starts its screen straight away.
        home.findViewById(R.id.frame).performClick();
        assertEquals(SelectBGActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.saveimg).performClick();
        assertEquals(SaveViewActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.moreapp).performClick();
        assertEquals(StoreActivity.class.getName(), next(home).getComponent().getClassName());

        home.findViewById(R.id.rateus).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.no).performClick();
        assertFalse(rate.isShowing());
        home.findViewById(R.id.rateus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("market://details?id=com.drarolor.eidphotoframes", next(home).getDataString());
    }

    @Test
    public void withAnAdLoadedTheScreensOpenAfterTheInterstitialAndTheAdButtonOpensNone() throws Exception {
        MobileAds.setAdsAvailable(true);
        FrameMainActivity home = home();
        // Once an ad is loaded, the screen starts only after the interstitial, so nothing is
        // queued until the settle.
        home.findViewById(R.id.saveimg).performClick();
        assertNull(next(home));
        Screens.settle(100);
        assertEquals(SaveViewActivity.class.getName(), next(home).getComponent().getClassName());
        // The ad button uses up the interstitial and opens no screen of its own.
        home.findViewById(R.id.adviews).performClick();
        assertFalse(FrameMainActivity.interstitialAd.isLoaded());
        Screens.settle(100);
        assertNull(next(home));
        // The frame button still waits behind an interstitial before SelectBGActivity starts.
        home.findViewById(R.id.frame).performClick();
        assertNull(next(home));
        Screens.settle(100);
        assertEquals(SelectBGActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void backListsTrendingAppsWithoutThisAppAndYesEndsTheApp() throws Exception {
        FrameMainActivity home = home();
        home.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        RecyclerView list = leave.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        // The dialog's list is never laid out here, so it is measured and laid out by hand to
        // create its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        // The first row is "Card Maker", and a tap opens its Play Store page.
        assertEquals("Card Maker", ((TextView) row.findViewById(R.id.appName)).getText().toString());
        row.findViewById(R.id.card_view).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.cardmaker", next(home).getDataString());

        leave.findViewById(R.id.no).performClick();
        assertFalse(leave.isShowing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // "Yes" opens a further dialog, and the activity finishes only after about 1.5 seconds of
        // settle.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
        Screens.settle(1500);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNativeAdFillsThePlaceholderAndHidesItsMissingAssets() throws Exception {
        MobileAds.setAdsAvailable(true);
        // The native ad has no body and no advertiser, so those views turn INVISIBLE, the icon
        // stays VISIBLE, and the banner is hidden.
        MobileAds.setNativeAd(new UnifiedNativeAd("Frames Pro", null, "Install", new NativeAd.Image(new ColorDrawable(0xFF00FF00)),
                null, 4.5, "Store", null));
        FrameMainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.banner).getVisibility());
        FrameLayout placeholder = home.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        View ad = placeholder.getChildAt(0);
        assertEquals("Frames Pro", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_advertiser).getVisibility());
    }

    @Test
    public void adHelperShowsItsInterstitialOnceLoadedUnlessAdsAreRemoved() throws Exception {
        FrameMainActivity home = home();
        // shouldShow is true until "remove_ads" is stored. show() loads the interstitial, and
        // settle uses it up.
        AdHelper helper = new AdHelper(home);
        assertTrue(helper.shouldShow());
        MobileAds.setAdsAvailable(true);
        helper.show();
        assertTrue(helper.interstitialAd.isLoaded());
        Screens.settle(100);
        assertFalse(helper.interstitialAd.isLoaded());
        prefs().edit().putBoolean("remove_ads", true).apply();
        assertFalse(helper.shouldShow());
    }
}
