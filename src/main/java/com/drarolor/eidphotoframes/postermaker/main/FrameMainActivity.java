/*
 * Home screen of the frame app. onCreate lays out the menu, starts a background version check,
 * loads an interstitial ad and a native ad, and gives each menu image its own click listener. The
 * back key opens a leave dialog instead of closing the screen; that dialog fetches a JSON list of
 * other apps on a background task and shows it in a RecyclerView once it is parsed.
 * VersionCheckTask and LongOperation both write fields of this activity in doInBackground and read
 * them in onPostExecute, which AsyncTask runs afterwards on the UI thread. Loaded native ads reach
 * the private populateNativeAd through the static bindNativeAd bridge.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.drarolor.eidphotoframes.AdHelper;
import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.adutil.StoreAdsAdapter;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameMainActivity extends AppCompatActivity {
    /**
     * Static, so code outside this activity can reach the interstitial. Each run of onCreate
     * replaces it with a new instance and starts that instance loading.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Written on a worker thread by VersionCheckTask and read in its onPostExecute. It stays null
     * when the fetch returns nothing or the Version array is empty, and null means no update
     * prompt.
     */
    String latestVersion;
    /**
     * Built again each time the leave dialog's list loads and parses.
     */
    StoreAdsAdapter trendingAdapter;
    AdHelper adHelper;
    ImageView frameImage;
    ImageView saveImage;
    ImageView rateUsImage;
    ImageView moreAppsImage;
    TextView toolText;
    ImageView bannerImage;
    LottieAnimationView adViewsAnimation;
    /**
     * This field and recyclerView point into the leave dialog shown most recently. showLeaveDialog
     * assigns both before it starts LongOperation, whose onPreExecute and onPostExecute use them,
     * so they must be set first.
     */
    ProgressBar progressBar;
    RecyclerView recyclerView;

    /**
     * Requests one unified native ad. NativeAdLoadedListener receives the loaded ad and
     * FrameAdListener receives the load events, and both are given this activity.
     */
    private void loadAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        builder.withAdListener(new FrameAdListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each call builds a new full-screen dialog, points progressBar and recyclerView at that
     * dialog's views, and starts a new trending-list fetch. The list therefore fills in while the
     * dialog is already on screen.
     */
    private void showLeaveDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.leave_dialog_save);
        Button yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new ExitConfirmClickListener(this, dialog));
        Button no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new DismissClickListener(this, dialog));
        progressBar = dialog.findViewById(R.id.pbHeaderProgress);
        recyclerView = dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The argument passed to execute is ignored; LongOperation reads the URL given to its
        // constructor.
        FrameMainActivity.LongOperation longOperation = new FrameMainActivity.LongOperation("https://www.appfeed.example/android_ads/worldphotoframes/trending.json");
        longOperation.execute("");
        dialog.show();
    }

    /**
     * Registers each asset view with adView, fills it from nativeAd, and hides any view whose
     * asset is null; the headline is always set. A missing icon uses GONE, so the icon gives up
     * its layout space, while every other missing asset uses INVISIBLE and keeps its space.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view is registered and filled, so the ad is bound with
        // its full set of views.
        adView.setNativeAd(nativeAd);
        nativeAd.getVideoController();
    }

    // Package-level access to the private native ad binder.
    static void bindNativeAd(FrameMainActivity activity, UnifiedNativeAd nativeAd,
            UnifiedNativeAdView adView) {
        activity.populateNativeAd(nativeAd, adView);
    }

    /**
     * AdHelper decides through shouldShow whether anything appears; show runs only when shouldShow
     * returns true.
     */
    private void initHelper() {
        adHelper = new AdHelper(this);
        if (adHelper.shouldShow())
            adHelper.show();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key never finishes this activity directly; leaving goes
        // through the leave dialog's buttons.
        showLeaveDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.activity_main_frame);
        initHelper();
        // Runs off the UI thread, so any update prompt appears later from onPostExecute, after the
        // rest of onCreate has finished.
        new VersionCheckTask().execute();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        loadAds();

        // createFromAsset needs Satisfy.ttf in the app's assets; if the file is missing the call
        // throws and onCreate fails.
        Typeface font = Typeface.createFromAsset(getAssets(), "Satisfy.ttf");
        toolText = findViewById(R.id.tooltext);
        toolText.setTypeface(font);

        adViewsAnimation = findViewById(R.id.adviews);

        adViewsAnimation.setOnClickListener(new AdViewsClickListener(this));
        frameImage = findViewById(R.id.frame);
        saveImage = findViewById(R.id.saveimg);
        rateUsImage = findViewById(R.id.rateus);
        moreAppsImage = findViewById(R.id.moreapp);
        bannerImage = findViewById(R.id.banner);

        frameImage.setOnClickListener(new SelectBGClickListener(this));
        saveImage.setOnClickListener(new SaveClickListener(this));
        rateUsImage.setOnClickListener(new ActivityMenuClickListener(this));
        moreAppsImage.setOnClickListener(new StoreOpenClickListener(this));
    }

    /**
     * Cancelable rating dialog. Its no button hands the dialog to MainDialogDismissListener, and
     * its yes button hands it to RateYesClickListener.
     */
    public void showRateDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.rateus);
        dialog.setCancelable(true);
        dialog.findViewById(R.id.no).setOnClickListener(new MainDialogDismissListener(this, dialog));
        dialog.findViewById(R.id.yes).setOnClickListener(new RateYesClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Opens this app's page in the store, for the rate and update buttons.
     */
    void openStorePage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    /**
     * Shows a splash dialog that neither the back key nor a touch outside can close. It then posts
     * ExitSplashRunnable, which runs 1200 ms later on the looper of the thread that called this
     * method.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.exitsplashscreen);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final Handler handler = new Handler();

        handler.postDelayed(new ExitSplashRunnable(this), 1200);
        dialog.show();
    }

    /**
     * Fetches the published version JSON off the UI thread and, when a version is found that
     * differs from 1.2, offers an update dialog.
     */
    class VersionCheckTask extends AsyncTask<Void, Void, Void> {
        final FrameMainActivity frameActivity = FrameMainActivity.this;

        private VersionCheckTask() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            UrlFetcher fetcher = new UrlFetcher();
            // A null result from fetch means nothing was received; that branch reports through
            // VersionFetchErrorRunnable instead of parsing.
            final String json = fetcher.fetch("https://www.appfeed.example/android_stuff/worldphotoframes/eidphotoframe.json");
            if (json != null) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONArray array = object.getJSONArray("Version");
                    // Each entry overwrites latestVersion, so the last entry wins: for
                    // [{"version":"1.1"},{"version":"1.3"}] the value ends as 1.3. An entry
                    // without a version key throws JSONException, which leaves whatever an earlier
                    // entry set.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject post = array.getJSONObject(i);
                        latestVersion = post.getString("version");
                    }
                } catch (final JSONException e) {
                    // Goes through runOnUiThread because doInBackground runs on a worker thread,
                    // where views must not be touched.
                    runOnUiThread(new JsonErrorToastRunnable(this, e));
                }
            } else
                runOnUiThread(new VersionFetchErrorRunnable(this));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Offer an update when the published version differs from this build and the screen
            // that asked is still there
            if (latestVersion != null && !latestVersion.equals("1.2") && !isDestroyed()) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(FrameMainActivity.this);
                alert.setTitle("New update available!");
                alert.setIcon(R.drawable.ic_logo);
                alert.setCancelable(true);
                alert.setMessage("New version available, select update to update " + getResources().getString(R.string.app_name) + ".");
                // Both buttons are given this task, not the activity.
                alert.setPositiveButton("UPDATE", new UpdateClickListener(this));
                alert.setNegativeButton("Dismiss", new DialogOkListener(this));
                alert.create().show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Downloads the trending-apps JSON from the URL given at construction and fills recyclerView
     * with every entry except this app's own.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        String feedUrl;

        public LongOperation(String url) {
            feedUrl = url;
        }

        @Override
        protected String doInBackground(String... aurl) {
            // Stays null after any exception, and onPostExecute treats null as nothing to show.
            String response = null;

            try {
                URL url = new URL(feedUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                DataOutputStream output = new DataOutputStream(conn.getOutputStream());
                output.flush();
                output.close();
                int responseCode = conn.getResponseCode();
                // getInputStream throws on an HTTP error status, and the catch below turns that
                // into a null response.
                BufferedReader rd = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                StringBuffer contentOf = new StringBuffer();
                String line;

                // Lines are joined with no separator, which does not affect parsing, because line
                // breaks in JSON are only whitespace between tokens.
                while ((line = rd.readLine()) != null) {
                    contentOf.append(line);
                }
                rd.close();

                response = contentOf.toString();
            } catch (Exception e) {
                System.out.println("MainActivity.LongOperation.doInBackground()" + e);
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Hidden first, so the spinner goes away even when the result is null or fails to
                // parse.
                progressBar.setVisibility(View.INVISIBLE);
                if (result != null) {
                    JSONArray allData = new JSONArray(result);

                    try {
                        JSONArray arrayForTrends = new JSONArray();
                        // An entry without an appURL key throws JSONException, which ends the loop
                        // before the adapter is set, so the list stays empty.
                        for (int a = 0; a < allData.length(); a++) {
                            // Leave this app out of the list it advertises
                            if (!allData.getJSONObject(a).getString("appURL").contains("com.drarolor.eidphotoframes")) {
                                arrayForTrends.put(allData.getJSONObject(a));
                            }
                        }
                        // The adapter gets only the filtered array. For example, of three entries
                        // where one appURL contains this package, two rows are shown.
                        trendingAdapter = new StoreAdsAdapter(FrameMainActivity.this, arrayForTrends);
                        recyclerView.setAdapter(trendingAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so showLeaveDialog must already have
            // set progressBar.
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
