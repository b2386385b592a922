/*
 * Lets the user pick a background for the poster editor, returns the choice to the calling
 * activity through setResult, and finishes. A tap on one of five preset images returns an aspect
 * ratio with the current profile and a color from colorArray. A camera shot or gallery pick
 * returns its URI as the profile, and selectProfile returns a chosen profile name, showing a
 * loaded interstitial first. Frame categories are downloaded with Volley in onCreate, and the
 * categories list they fill feeds showThumbnails and showSeeMoreDialog. Each result set here
 * carries ratio, position 0, profile, color and loadUserFrame true.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.model.ImageCategory;
import com.drarolor.eidphotoframes.model.ImageSection;
import com.drarolor.eidphotoframes.postermaker.main.AnimationUtils2;
import com.drarolor.eidphotoframes.postermaker.main.PosterActivity2;
import com.drarolor.eidphotoframes.postermaker.utility.AppUtils;
import com.drarolor.eidphotoframes.adapter.ImageListAdapter;
import com.drarolor.eidphotoframes.adapter.SnapOtherAdapter;

import java.io.File;
import java.util.ArrayList;
import android.provider.MediaStore;
import com.android.volley.Request;
import android.view.Window;
import android.view.WindowManager;

/**
 * The activity is the click listener for the five ratio images and the gallery, camera and color
 * buttons. It is also its own listener for rewarded-video events.
 */
public class SelectOtherBGActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    int spanCount = 1;
    RelativeLayout adTextContainer;
    InterstitialAd interstitialAd;
    Dialog seeMoreDialog;
    /**
     * Profile sent back by returnWithRatio. It starts empty, and the color button resets it to
     * empty.
     */
    String profile = "";
    RelativeLayout imageContainer;
    TextView toolText;
    RewardedVideoAd rewardedVideoAd;
    SnapOtherAdapter thumbnailAdapter;
    /**
     * Index into colorArray for the color that returnWithRatio returns. Java starts it at 0, and a
     * value outside the array makes that lookup throw ArrayIndexOutOfBoundsException.
     */
    int selectedColorIndex;
    /**
     * Set from the starting intent's "ratio" extra, and null if the caller sent none.
     * returnWithProfile and selectProfile pass it back unchanged.
     */
    String ratio;
    float screenWidth;
    float screenHeight;
    AdView bannerAdView;
    private boolean portrait;
    private Toolbar toolbar;
    RelativeLayout adContainer;
    Dialog loadingDialog;
    LinearLayout galleryButton;
    LinearLayout cameraButton;
    LinearLayout colorButton;
    /**
     * Camera output file in external storage. The camera writes to it, and the 9062 result reads
     * its URI and modification time.
     */
    File tempFile;
    RequestQueue requestQueue;
    private Animation showAnimation;
    Animation hideAnimation;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    private int defaultColor = Color.parseColor("#4149b6");
    /**
     * Color strings in the form Color.parseColor reads. The entry at selectedColorIndex is sent
     * back as the "color" extra by returnWithRatio.
     */
    String[] colorArray = {"#4682B4", "#4169E1", "#32CD32", "#2F4F4F", "#2E8B57", "#FDF5E6", "#FAFAD2", "#FAF0E6", "#FAEBD7", "#FA8072", "#F8F8FF", "#F5FFFA", "#F5F5F5", "#F5F5DC", "#F5DEB3", "#F4A460", "#F0FFFF", "#F0FFF0", "#F0F8FF", "#F0E68C", "#F08080", "#EEE8AA", "#EE82EE", "#E9967A", "#E6E6FA", "#E0FFFF", "#DEB887", "#DDA0DD", "#DCDCDC", "#DC143C", "#DB7093", "#DAA520", "#DA70D6", "#D8BFD8", "#D3D3D3", "#D2B48C", "#D2691E", "#CD853F", "#CD5C5C",
            "#C71585", "#C0C0C0", "#BDB76B", "#FFFAFA", "#FCD8C5", "#FFFAFA", "#FFFAF0", "#FFFACD", "#FFF8DC", "#FFF5EE", "#FFF0F5", "#FFEFD5", "#FFEBCD", "#FFE4E1", "#FFE4C4", "#FFE4B5", "#FFDEAD", "#BC8F8F", "#BA55D3", "#B8860B", "#B22222", "#B0E0E6", "#40E0D0", "#3CB371",
            "#EFC1AA", "#FCCDAC", "#EFB69A",
            "#EBA991", "#D69B7E", "#FCD4A9", "#FAE9CD",

            "#1E90FF", "#191970", "#FFE6B1", "#C8A173", "#C18F71", "#B18265",
            "#B36A33",
            "#FFFFF0",
            "#FFFF00", "#B0C4DE", "#AFEEEE", "#ADFF2F", "#ADD8E6", "#A9A9A9", "#A52A2A", "#A0522D",
            "#9ACD32", "#228B22", "#20B2AA", "#00FFFF", "#00FFFF", "#00FF7F", "#00FF00", "#00FA9A", "#00CED1",
            "#00BFFF", "#008B8B", "#008080", "#008000", "#006400", "#0000FF", "#00008B", "#000080", "#FFDAB9",
            "#FFD700", "#FFC0CB", "#FFB6C1", "#FFA500", "#FFA07A", "#FF8C00", "#FF7F50", "#FF69B4", "#FF6347",
            "#FF4500", "#FF1493", "#FF00FF", "#FF00FF", "#FF0000", "#9932CC", "#98FB98", "#9400D3", "#9370DB",
            "#90EE90", "#8FBC8F", "#8B4513", "#8B008B", "#8B0000", "#8A2BE2", "#87CEFA", "#87CEEB",
            "#808080",
            "#808000", "#800080", "#FDE8DD", "#F4D6D1", "#FFD0BC", "#800000", "#7FFFD4", "#7FFF00", "#7CFC00",
            "#7B68EE", "#778899", "#708090", "#6B8E23", "#6A5ACD", "#696969", "#66CDAA", "#6495ED", "#5F9EA0",
            "#556B2F", "#4B0082", "#48D1CC", "#483D8B"
    };
    String pendingProfile = "";
    RecyclerView bgRecyclerView;
    boolean adLoaded = false;
    /**
     * Frame categories from the server response. showThumbnails builds one section per entry, and
     * showSeeMoreDialog looks one up by position.
     */
    ArrayList<ImageCategory> categories = new ArrayList<>();

    /**
     * Requests the next rewarded video. It is called in onCreate and again whenever a video
     * closes, so another is ready after one has been watched.
     */
    private void loadVideoAd() {
        rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * Rebuilds the thumbnail adapter on each call, adding one type-1 ImageSection per category in
     * list order, then swaps it into bgRecyclerView. An empty list gives an empty adapter.
     * onRewarded needs thumbnailAdapter, so this must have run first.
     */
    final void showThumbnails() {
        thumbnailAdapter = new SnapOtherAdapter(this, 2);
        Log.e("thumbnail_bg", "===" + categories.size());
        for (int i = 0; i < categories.size(); i++) {
            thumbnailAdapter.addItem(new ImageSection(1, categories.get(i).getTitle(), categories.get(i).getItems()));
        }
        bgRecyclerView.setAdapter(thumbnailAdapter);
    }

    /**
     * Creates a banner AdView, adds it to banner_container and starts loading. Any exception is
     * caught and ignored, so onCreate carries on even if the container is absent.
     */
    private void setupBannerAd() {
        try {
            bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.BANNER);
            bannerAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(bannerAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);

        } catch (Exception e) {
        }
    }

    // Loads the background categories list from the server
    private void fetchFrameList() {
        // Success and failure are handled by the two Other*Listener classes.
        StringRequest request = new StringRequest(Request.Method.GET, "https://www.frames.example/android_stuff/frame_json/eid.json",
                new OtherFrameResponseListener(this), new OtherFrameErrorListener(this));
        // Each call makes a new queue and keeps it in requestQueue, which onDestroy stops.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why these two calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_bg);
        adTextContainer = findViewById(R.id.adtext);
        setupBannerAd();
        // Must follow setupBannerAd, which creates bannerAdView. Once the banner loads,
        // OtherBgAdListener hides adTextContainer.
        bannerAdView.setAdListener(new OtherBgAdListener(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The interstitial starts loading now, so selectProfile can show it if it is ready by
        // then.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Typeface tf = Typeface.createFromAsset(getAssets(), "Satisfy.ttf");
        toolText = findViewById(R.id.tooltext);
        toolText.setTypeface(tf);
        // The activity receives the rewarded video's callbacks. onRewarded and
        // onRewardedVideoAdClosed are the two that act.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadVideoAd();
        adContainer = findViewById(R.id.rl_ad);
        // A second banner in rl_ad. It is hidden when ads are removed; otherwise AppUtils shows it
        // only when adKey is not a single space, the network is up and adMode is not 1.
        if (AppUtils.isAdRemoved(this))
            adContainer.setVisibility(View.GONE);
        else if (!AppUtils.adKey.equals(" ")) {
            if (AppUtils.isNetworkAvailable(this)) {
                if (AppUtils.adMode != 1) {
                    AppUtils.showBannerAd(this, adContainer);
                }
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = (float) dm.widthPixels;
        screenHeight = (float) dm.heightPixels;
        // Set here as well as on the camera tap, so the 9062 result finds the file even when the
        // activity was recreated while the camera was open.
        tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        ratio = getIntent().getStringExtra("ratio");
        Log.e("in second bg ratio", "===" + ratio);
        // seeMoreDialog is created once, and showSeeMoreDialog resets its content each time it
        // opens.
        seeMoreDialog = new Dialog(this, R.style.DialogTheme);
        loadingDialog = new Dialog(this, R.style.DialogTheme);
        showAnimation = AnimationUtils2.getShowAnimation(this);
        hideAnimation = AnimationUtils2.getHideAnimation(this);
        imageContainer = findViewById(R.id.image_container);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        image5 = findViewById(R.id.image5);
        // Taps on the five images and the three buttons all go to this activity's onClick.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
        galleryButton = findViewById(R.id.ll_gallary);
        cameraButton = findViewById(R.id.ll_camera);
        colorButton = findViewById(R.id.ll_color);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        bgRecyclerView = findViewById(R.id.recyclerView);
        bgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout when items change.
        bgRecyclerView.setHasFixedSize(true);
        // Sent after the recycler is set up. The reply arrives later through
        // OtherFrameResponseListener or OtherFrameErrorListener.
        fetchFrameList();
        // A fresh start assumes portrait. After recreation, the flag that onSaveInstanceState
        // saved under "orientation" is restored.
        if (savedInstanceState == null) {
            portrait = true;
        } else {
            portrait = savedInstanceState.getBoolean("orientation");
        }
    }

    @Override
    public void onDestroy() {
        // requestQueue is created by fetchFrameList in onCreate. Stopping it ends the queue's
        // dispatching before the activity goes.
        rewardedVideoAd.destroy(this);
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow, enabled in onCreate, closes the screen without setting a result,
        // so the caller gets RESULT_CANCELED.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    /**
     * position must be a valid index into categories, or get throws IndexOutOfBoundsException;
     * name is used only as the dialog title. The list is a two-column grid of that category's
     * items.
     */
    public void showSeeMoreDialog(int position, String name) {
        seeMoreDialog.setContentView(R.layout.dialog_see_more);
        seeMoreDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        TextView title = seeMoreDialog.findViewById(R.id.tv_cat_name);
        title.setTypeface(Typeface.createFromAsset(getAssets(), "Satisfy.ttf"));
        TextView backButton = seeMoreDialog.findViewById(R.id.tv_back);
        backButton.setOnClickListener(new DismissSeeMoreListener());
        title.setText(name);
        RecyclerView recyclerView = seeMoreDialog.findViewById(R.id.rv_sub_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new ImageListAdapter(categories.get(position).getItems(), this, 2));
        seeMoreDialog.show();
    }

    public void dismissSeeMoreDialog() {
        seeMoreDialog.dismiss();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Stores the "video_ad" flag through AppUtils and refreshes the thumbnails. thumbnailAdapter
     * exists only after showThumbnails has run.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        AppUtils.putValue("video_ad", true, this);
        thumbnailAdapter.refresh();
    }

    /**
     * Loads the next rewarded video as soon as one is closed, whether or not it was watched.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadVideoAd();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    /**
     * Back button of the see-more dialog. It closes that dialog and leaves the activity open.
     */
    class DismissSeeMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            seeMoreDialog.dismiss();
        }
    }

    /**
     * Returns the ratio picked with a preset image, together with the current profile field and
     * the color at selectedColorIndex. For example, image4 calls this with "4:3", so the result
     * holds ratio "4:3", position 0, the profile field's value and loadUserFrame true.
     */
    @SuppressLint("WrongConstant")
    public void returnWithRatio(String ratio) {
        // Hides the image container with an animation before the result is set and the activity
        // finishes.
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(hideAnimation);
            imageContainer.setVisibility(View.GONE);
        }

        Bundle bundle = new Bundle();
        bundle.putString("ratio", ratio);
        bundle.putInt("position", 0);
        bundle.putString("profile", profile);
        Log.e("colorList", "===" + colorArray[selectedColorIndex]);
        bundle.putString("color", colorArray[selectedColorIndex]);

        // loadUserFrame is true in every result this activity sets.
        bundle.putBoolean("loadUserFrame", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns a profile URI or name with the ratio from the starting intent and an empty color.
     * The camera and gallery results end here.
     */
    public void returnWithProfile(String profile) {
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(hideAnimation);
            imageContainer.setVisibility(View.GONE);
        }

        Bundle bundle = new Bundle();
        bundle.putString("ratio", ratio);
        bundle.putInt("position", 0);
        bundle.putString("profile", profile);
        bundle.putString("color", "");
        bundle.putBoolean("loadUserFrame", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * When an interstitial is loaded it is shown and finishing is left to OtherProfileAdListener. Otherwise
     * the result is returned at once.
     */
    public void selectProfile(String profileName) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener is attached right after show() and carries profileName, so the
            // selection is kept while the ad is up.
            OtherProfileAdListener adListener = new OtherProfileAdListener(this, profileName);
            interstitialAd.setAdListener(adListener);
        } else {
            if (imageContainer.getVisibility() == View.VISIBLE) {
                imageContainer.startAnimation(hideAnimation);
                imageContainer.setVisibility(View.GONE);
            }
            Bundle bundle = new Bundle();
            bundle.putString("ratio", ratio);
            bundle.putInt("position", 0);
            bundle.putString("profile", profileName);
            bundle.putString("color", "");
            bundle.putBoolean("loadUserFrame", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
            // finish() only schedules the close, so this still runs and starts loading a fresh
            // interstitial.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Asks before using a profile. "Yes" hands the profile and the dialog to
     * OtherProfileSelectListener, and "no" only dismisses the dialog.
     */
    public void showPermissionDialog(String profile) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(R.layout.ad_view);
        dialog.setTitle(getResources().getString(R.string.permission));
        // Not cancelable, so back and outside taps don't close it; one of the two buttons must be
        // tapped.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.yes).setOnClickListener(new OtherProfileSelectListener(this, profile, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new CancelDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results pass when data is non-null or the code is 9062, 4 or 1123. Code 4 opens the
        // editor, a camera (9062) or gallery (9072) photo is returned as the profile, and 1123
        // results are ignored.
        if (data != null || requestCode == 9062 || requestCode == 4 || requestCode == 1123) {
            switch (requestCode) {
                case 4:
                    Intent editorIntent = new Intent(this, PosterActivity2.class);
                    editorIntent.putExtra("ratio", "cropImg");
                    editorIntent.putExtra("loadUserFrame", true);
                    startActivityForResult(editorIntent, 1123);
                    return;
                case 9062:
                    if (resultCode == RESULT_OK) {
                        // The file's time tells the image loader's cache one shot from the next.
                        returnWithProfile(Uri.fromFile(tempFile) + "?" + tempFile.lastModified());
                    }
                    return;
                // 9072 is not among the codes let in without data, so data is non-null here.
                case 9072:
                    if (resultCode == RESULT_OK) {
                        returnWithProfile(data.getData().toString());
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * A visible image container takes the first back press and is hidden with an animation. Only
     * the next press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(hideAnimation);
            imageContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "orientation", the key onCreate reads back on recreation.
        outState.putBoolean("orientation", portrait);
    }

    @Override
    public void onResume() {
        // The rewarded video is resumed, paused and destroyed along with the activity's own
        // lifecycle.
        rewardedVideoAd.resume(this);
        super.onResume();

    }

    @Override
    public void onPause() {
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    /**
     * The five preset images finish the activity at once through returnWithRatio. Camera and
     * gallery finish only after their result comes back to onActivityResult under 9062 or 9072.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                returnWithRatio("1:1");
                return;
            case R.id.image2:
                returnWithRatio("16:9");
                return;
            case R.id.image3:
                returnWithRatio("9:16");
                return;
            case R.id.image4:
                returnWithRatio("4:3");
                return;
            case R.id.image5:
                returnWithRatio("3:4");
                return;
            case R.id.ll_camera:
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image to tempFile through EXTRA_OUTPUT, and the 9062
                // result then returns its URI.
                tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                startActivityForResult(cameraIntent, 9062);
                return;
            case R.id.ll_gallary:
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                // Opens a chooser over apps that return an image. The picked content URI comes
                // back under 9072.
                startActivityForResult(Intent.createChooser(galleryIntent, getString(R.string.select_picture)), 9072);
                return;
            case R.id.ll_color:
                // The color button only resets profile here, so the next preset image returns an
                // empty profile with the color at selectedColorIndex.
                profile = "";
                return;
            default:
                return;
        }

    }


}
