/*
 * Shows the saved image passed in the "uri" extra with a looping scale pulse, wires the share
 * buttons, and loads an interstitial and a native ad. Back, whether the system key or the toolbar
 * button, opens an exit dialog instead of leaving. That dialog fetches a JSON list of promoted
 * apps in the background and lists the entries that do not point at this app. The dialog's list
 * fields are shared with FetchAdsTask, whose callbacks fill them on the main thread.
 */
package com.drarolor.eidphotoframes.newdata;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.adutil.StoreAdsAdapter;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import android.view.Window;

public class ShareImageActivityNew extends AppCompatActivity implements View.OnClickListener {

    ImageView imageView;
    /**
     * Built from the uri's path in setupImage; used only to get the absolute path for decoding.
     */
    private File imageFile;
    private Animation animation;
    /**
     * Created in setupImage and cancelled in onDestroy, which therefore relies on onCreate having
     * reached setupImage.
     */
    ValueAnimator valueAnimator;
    private int unusedCounter = 0;
    private ImageView backButton ;
    private ImageView shareMoreButton;
    private ImageView facebookButton;
    private ImageView twitterButton;
    private ImageView messengerButton;
    private ImageView instagramButton;
    private ImageView whatsappButton;
    private ImageView shareMoreImageButton;
    private TextView titleText;
    /**
     * Stays null unless the extras carry a non-empty uri.
     */
    Uri imageUri = null;
    RelativeLayout bannerLayout;
    private String uriString;
    /**
     * Static, so each onCreate replaces the instance and other code can reach it without this
     * activity.
     */
    public static InterstitialAd interstitialAd;

    /**
     * These three belong to the exit dialog; showExitDialog assigns them before starting
     * FetchAdsTask, whose onPreExecute and onPostExecute use them.
     */
    StoreAdsAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Builds a fresh cancelable, untitled dialog on every call, so each back press starts a new
     * fetch.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this , android.R.style.Theme_DeviceDefault_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.leave_dialog_save);
        Button yesButton = dialog.findViewById(R.id.yes);
        yesButton.setOnClickListener(new ExitDialogClickListener(this , dialog));
        Button noButton = dialog.findViewById(R.id.no);
        noButton.setOnClickListener(new DismissDialogClickListener(this , dialog));

        // progressBar must be set before execute, because onPreExecute runs on this thread inside
        // execute and shows it.
        progressBar = dialog.findViewById(R.id.pbHeaderProgress);
        recyclerView = dialog.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(ShareImageActivityNew.this));
        // The execute argument is ignored; doInBackground reads the URL given to the constructor.
        new FetchAdsTask("http://ads.example/android_ads/worldphotoframes/trending.json").execute("");

        dialog.show();
    }

    /**
     * Downloads a text body on a background thread and turns it into the dialog's app list on the
     * main thread.
     */
    private class FetchAdsTask extends AsyncTask<String, Void, String> {
        String url;

        public FetchAdsTask(String url) {
            this.url = url;

        }


        protected String doInBackground(String... urls) {
            try {
                URL feedUrl = new URL(url);

                HttpURLConnection connection = (HttpURLConnection) feedUrl.openConnection();
                // Enabling output and then opening and closing the output stream sends the request
                // as a POST with an empty body.
                connection.setDoOutput(true);
                DataOutputStream output = new DataOutputStream(connection.getOutputStream());
                output.flush();
                output.close();
                int responseCode = connection.getResponseCode();
                // For an error status getInputStream throws, which lands in the catch below and
                // makes the task return null.
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuffer response = new StringBuffer();
                String line;

                // readLine drops line breaks, so the lines are joined without separators; JSON
                // parsing is unaffected.
                while ((line = in.readLine()) != null) {
                    response.append(line);
                }
                in.close();
                return response.toString();
            } catch (Exception e) {
                System.out.println("MainActivity.LongOperation.doInBackground()" + e);
            }
            return null;
        }

        /**
         * The progress bar is hidden whatever the outcome; on a null body the list stays empty.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                progressBar.setVisibility(View.INVISIBLE);
                if (result != null) {

                    // A body that is not a JSON array throws here and is caught by the outer
                    // handler, leaving the list empty.
                    JSONArray jArray = new JSONArray(result);
                    try {
                        JSONArray selected = new JSONArray();
                        for (int i = 0; i < jArray.length(); i++) {
                            // Entries whose appURL contains this app's package are dropped, so the
                            // app is not listed to itself: of three entries with one such URL, two
                            // reach the adapter. An entry without appURL throws JSONException and
                            // leaves the list without an adapter.
                            if (!jArray.getJSONObject(i).getString("appURL").contains("com.drarolor.eidphotoframes")) {
                                selected.put(jArray.getJSONObject(i));
                            }
                        }
                        adapter = new StoreAdsAdapter(ShareImageActivityNew.this, selected);
                        recyclerView.setAdapter(adapter);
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
            progressBar.setVisibility(ProgressBar.VISIBLE);
        }
    }

    /**
     * Registers each asset view with the ad view, then fills them, hiding optional assets that are
     * null. Six of them use INVISIBLE so the layout keeps their space, while a missing icon uses
     * GONE. setNativeAd runs only after every view is registered and filled.
     */
    void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Register the view used for each individual asset.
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
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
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
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
        nativeAd.getVideoController();
    }
    /**
     * Finds the toolbar, banner and share views and gives the title the Satisfy asset font. Back
     * and share-more go to this activity's onClick; each other share button gets its own
     * ShareFacebookClickListener, built with a package name, with null, or with the activity
     * alone.
     */
    private void initViews(){

        bannerLayout = findViewById(R.id.bannerr);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_toolbar);
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "Satisfy.ttf");
        titleText.setTypeface(tf);
        shareMoreButton = findViewById(R.id.btnShareMore);
        facebookButton = findViewById(R.id.btnShareFacebook);
        instagramButton = findViewById(R.id.btnShareIntagram);
        whatsappButton = findViewById(R.id.btnShareWhatsapp);
        messengerButton = findViewById(R.id.btnSharewMessanger);
        twitterButton = findViewById(R.id.btnShareTwitter);
        shareMoreImageButton = findViewById(R.id.btnShareMoreImage);

        backButton.setOnClickListener(this);
        shareMoreButton.setOnClickListener(this);
        shareMoreImageButton.setOnClickListener(new ShareFacebookClickListener(this, null));
        whatsappButton.setOnClickListener(new ShareFacebookClickListener(this, "com.whatsapp"));
        facebookButton.setOnClickListener(new ShareFacebookClickListener(this, "com.facebook.katana"));
        twitterButton.setOnClickListener(new ShareFacebookClickListener(this, "com.twitter.android"));
        instagramButton.setOnClickListener(new ShareFacebookClickListener(this, "com.instagram.android"));
        messengerButton.setOnClickListener(new ShareFacebookClickListener(this));
    }

    /**
     * Requests one native ad; the loaded ad goes to NativeAdLoadedListener and load events go to
     * AdLoaderListener.
     */
    private void loadAds(){

        AdLoader.Builder builder = new AdLoader.Builder(this,
                "YOUR_NATIVE_AD_UNIT_ID");

        builder.forUnifiedNativeAd(new NativeAdLoadedListener(ShareImageActivityNew.this));

        builder.withAdListener(new AdLoaderListener(ShareImageActivityNew.this));

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * super is not called, so the back key never closes the screen directly and only opens the
     * exit dialog.
     */
    @Override
    public  void onBackPressed(){
        showExitDialog();
    }

    /**
     * Routes only the toolbar back and share-more buttons; the other share buttons have their own
     * listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                showExitDialog();
                break;

            case R.id.btnShareMore:
                break;
        }
    }

    /**
     * The interstitial request starts before the views are set up; setupImage runs last and may
     * call finish() when no image was passed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image_new);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.newanimation);
        initViews();
        loadAds();
        setupImage();
    }



    @Override
    protected void onDestroy() {
        // The pulse repeats forever, so it is stopped with the screen.
        valueAnimator.cancel();
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();

    }


    @SuppressLint("WrongConstant")
    public void setupImage() {
        imageView  = findViewById(R.id.image);
        // Scale keyframes 0.96 → 1.05 → 1.05 → 0.96 over 5000 ms. Three linear segments of about
        // 1667 ms each, with a hold at 1.05 in the middle.
        valueAnimator = ValueAnimator.ofFloat(new float[]{0.96f, 1.05f, 1.05f, 0.96f});
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(5000);
        valueAnimator.addUpdateListener(new SlideAnimatorUpdateListener(ShareImageActivityNew.this));
        valueAnimator.start();

        Bundle data = getIntent().getExtras();
        if (data != null) {
            this.uriString = data.getString("uri");
            if (!uriString.equals("")) {

                imageUri = Uri.parse(this.uriString);

            } else {
                Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
                // finish() only schedules the close, so this method keeps running and the decode
                // below still executes with imageUri null.
                finish();
            }

        } else {
            Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
            finish();
        }

        try {
            // new File(imageUri.getPath()) throws when the uri or its path is null, which sends
            // control to the setImageURI fallback; decodeFile instead returns null for an
            // unreadable file, so that case shows no image and skips the fallback.
            this.imageFile = new File(imageUri.getPath());
            BitmapFactory.Options options = new BitmapFactory.Options();
            imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                imageView.setImageURI(imageUri);
            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
