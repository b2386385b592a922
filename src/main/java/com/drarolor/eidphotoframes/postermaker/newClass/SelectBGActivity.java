/*
 * Lets the user choose a poster's aspect ratio and background, then opens PosterActivity2 with
 * that choice in the intent extras. The ratio tiles call openEditorWithRatio, and the custom-size
 * tile opens a dialog first. A background is either a solid colour (from the palette or a custom
 * hex) or an image URI from the camera or gallery, which comes back through onActivityResult into
 * openEditorWithProfile. The fields profile, colorType, customHex and selectedColorIndex are
 * shared by both launch methods and decide the "hex" extra. Frame categories are fetched with
 * Volley and shown through SnapAdapter, and a rewarded ad sets a stored flag that makes the
 * adapter redraw.
 */
package com.drarolor.eidphotoframes.postermaker.newClass;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.drarolor.eidphotoframes.adapter.SnapAdapter;

import java.io.File;
import java.util.ArrayList;
import android.Manifest;
import android.provider.MediaStore;
import android.content.pm.PackageManager;
import com.android.volley.Request;
import android.view.WindowManager;

/**
 * The activity handles clicks for all nine tiles itself through the switch in onClick, and
 * receives its own rewarded-ad callbacks.
 */
public class SelectBGActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {
    ImageView ratio1x1Image, ratio16x9Image, ratio9x16Image, ratio4x3Image, ratio3x4Image, customSizeImage;
    RelativeLayout imageContainer;
    LinearLayout cameraLayout, colorLayout, galleryLayout;
    /**
     * Carried across recreation under the bundle key "orientation". It is true on a fresh start
     * and restored from the bundle otherwise.
     */
    private boolean orientation;
    RecyclerView categoryRecyclerView;
    RewardedVideoAd rewardedVideoAd;
    float screenHeight, screenWidth;
    SnapAdapter snapAdapter;
    TextView toolText;
    RelativeLayout adTextLayout;
    AdView adView;

    private Animation showAnimation, hideAnimation;
    /**
     * Index into colors used when no image is chosen and colorType is not 1. It starts at 0, so
     * the first palette entry is the default.
     */
    int selectedColorIndex;
    Dialog seeMoreDialog, secondaryDialog;
    ProgressBar progressBar;
    /**
     * The file the camera app writes into. onActivityResult reads it back for request 9062, so it
     * must still name the same path when the result arrives.
     */
    File cameraFile;
    boolean initialized = false;
    private int themeColor = Color.parseColor("#4149b6");

    /**
     * URI of the chosen background image. An empty string means a colour background, and tapping
     * the colour tile resets it to empty.
     */
    String profile = "";
    /**
     * Palette indexed by selectedColorIndex. Each entry is passed unchanged as the "hex" extra.
     */
    String[] colors = {"#4682B4", "#4169E1", "#32CD32", "#2F4F4F", "#2E8B57", "#FDF5E6", "#FAFAD2", "#FAF0E6", "#FAEBD7", "#FA8072", "#F8F8FF", "#F5FFFA", "#F5F5F5", "#F5F5DC", "#F5DEB3", "#F4A460", "#F0FFFF", "#F0FFF0", "#F0F8FF", "#F0E68C", "#F08080", "#EEE8AA", "#EE82EE", "#E9967A", "#E6E6FA", "#E0FFFF", "#DEB887", "#DDA0DD", "#DCDCDC", "#DC143C", "#DB7093", "#DAA520", "#DA70D6", "#D8BFD8", "#D3D3D3", "#D2B48C", "#D2691E", "#CD853F", "#CD5C5C", "#C71585", "#C0C0C0", "#BDB76B", "#FFFAFA", "#FCD8C5", "#FFFAFA", "#FFFAF0", "#FFFACD", "#FFF8DC", "#FFF5EE", "#FFF0F5", "#FFEFD5", "#FFEBCD", "#FFE4E1", "#FFE4C4", "#FFE4B5", "#FFDEAD", "#BC8F8F", "#BA55D3", "#B8860B", "#B22222", "#B0E0E6", "#40E0D0", "#3CB371", "#EFC1AA", "#FCCDAC", "#EFB69A", "#EBA991", "#D69B7E", "#FCD4A9", "#FAE9CD", "#1E90FF", "#191970", "#FFE6B1", "#C8A173", "#C18F71", "#B18265", "#B36A33", "#FFFFF0", "#FFFF00", "#B0C4DE", "#AFEEEE", "#ADFF2F", "#ADD8E6", "#A9A9A9", "#A52A2A", "#A0522D", "#9ACD32", "#228B22", "#20B2AA", "#00FFFF", "#00FFFF", "#00FF7F", "#00FF00", "#00FA9A", "#00CED1", "#00BFFF", "#008B8B", "#008080", "#008000", "#006400", "#0000FF", "#00008B", "#000080", "#FFDAB9", "#FFD700", "#FFC0CB", "#FFB6C1", "#FFA500", "#FFA07A", "#FF8C00", "#FF7F50", "#FF69B4", "#FF6347", "#FF4500", "#FF1493", "#FF00FF", "#FF00FF", "#FF0000", "#9932CC", "#98FB98", "#9400D3", "#9370DB", "#90EE90", "#8FBC8F", "#8B4513", "#8B008B", "#8B0000", "#8A2BE2", "#87CEFA", "#87CEEB", "#808080", "#808000", "#800080", "#FDE8DD", "#F4D6D1", "#FFD0BC", "#800000", "#7FFFD4", "#7FFF00", "#7CFC00", "#7B68EE", "#778899", "#708090", "#6B8E23", "#6A5ACD", "#696969", "#66CDAA", "#6495ED", "#5F9EA0", "#556B2F", "#4B0082", "#48D1CC", "#483D8B"};
    /**
     * A value of 1 selects customHex. Any other value selects the palette entry.
     */
    int colorType = 0;
    /**
     * Stored without a leading '#'. Both launch methods add it before sending.
     */
    String customHex = "";
    /**
     * Frame categories in display order. A position from the list is used directly as an index
     * here by showCategoryDialog.
     */
    ArrayList<ImageCategory> categories = new ArrayList<>();
    int itemType = 1;
    private boolean pending = false;
    private InterstitialAd interstitialAd;

    /**
     * Builds a new untitled, cancelable dialog on each call. OK only closes it, while Continue
     * hands both size fields to ApplySizeListener together with the dialog.
     */
    private void showCustomSizeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dailog_custom_size_poster);

        final EditText widthInput = dialog.findViewById(R.id.edit_width);
        final EditText heightInput = dialog.findViewById(R.id.edit_hieght);

        Button ok = dialog.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new DismissDialogListener(this, dialog));

        Button continueButton = dialog.findViewById(R.id.btn_conti);
        continueButton.setOnClickListener(new ApplySizeListener(this, dialog, widthInput, heightInput));
        dialog.show();
    }


    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    /**
     * Replaces the adapter on every call with one section per category, in list order and with
     * item type 1. Running it again rebuilds the list instead of adding to it.
     */
    final void populateThumbnails() {
        this.snapAdapter = new SnapAdapter(this, 1);

        Log.e("thumbnail_bg", "===" + this.categories.size());
        for (int index = 0; index < this.categories.size(); index++) {
            this.snapAdapter.addItem(new ImageSection(1, this.categories.get(index).getTitle(), this.categories.get(index).getItems()));

        }
        this.categoryRecyclerView.setAdapter(this.snapAdapter);
    }


    /**
     * doInBackground does no work, so the actual fetch is queued from onPostExecute on the main
     * thread. A new Volley request queue is created for each run, and FrameResponseListener or
     * FrameErrorListener handles the reply.
     */
    class FetchFramesTask extends AsyncTask<String, Void, String> {
        final SelectBGActivity activity = SelectBGActivity.this;
        String url;

        public FetchFramesTask(String url) {
            this.url = url;
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(Request.Method.GET, "http://www.frames-host.example/android_stuff/frame_json/eid.json", new FrameResponseListener(this), new FrameErrorListener(this));
            com.android.volley.toolbox.Volley.newRequestQueue(SelectBGActivity.this).add(request);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {
            // Runs synchronously inside execute(), so progressBar must already be assigned before
            // the task starts.
            SelectBGActivity.this.progressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Creates the banner, places it in banner_container and starts loading it. Any exception is
     * swallowed so that onCreate can continue, which then sets a listener on adView.
     */
    private void setupBannerAd() {
        try {
            this.adView = new AdView(this);
            this.adView.setAdSize(AdSize.BANNER);
            this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Called once from onCreate and again after every close, so a fresh ad is loading after each
     * one is shown.
     */
    private void loadRewardedAd() {
        this.rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID"
                ,
                new AdRequest.Builder()
                        .build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedAd();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    // Greatest common divisor (Euclid's algorithm).
    int gcd(int a, int b) {
        // Recursion ends when the remainder is 0. For example, 1920,1080 → 1080,840 → 840,240 →
        // 240,120 → 120,0, which gives 120.
        return b != 0 ? gcd(b, a % b) : a;
    }

    /**
     * Reuses the single seeMoreDialog and resets its layout on every call. position must be a
     * valid index into categories. The category's items are shown in a two-column grid, and the
     * back text dismisses the dialog.
     */
    public void showCategoryDialog(int position, String title) {
        this.seeMoreDialog.setContentView(R.layout.dialog_see_more);
        this.seeMoreDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        TextView textView = this.seeMoreDialog.findViewById(R.id.tv_cat_name);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "Satisfy.ttf"));
        this.seeMoreDialog.findViewById(R.id.tv_back).setOnClickListener(new SeeMoreBackListener());
        textView.setText(title.toUpperCase());
        RecyclerView recyclerView = this.seeMoreDialog.findViewById(R.id.rv_sub_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new ImageListAdapter(this.categories.get(position).getItems(), this, 1));
        this.seeMoreDialog.show();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Saves the reward flag before refreshing, so the adapter reads the new value when it
        // redraws. snapAdapter must already exist, which means populateThumbnails has to have run
        // first.
        AppUtils.putValue("video_ad", true, this);
        this.snapAdapter.refreshItems();
    }

    // Reduces width:height by their gcd; results with both sides of 100 or more are scaled down
    // by 100. A zero side has no ratio.
    String computeRatioLabel(int width, int height) {
        // Without this check, 0x0 would divide by a gcd of 0, and 5x0 would silently give "1:0".
        if (width == 0 || height == 0) {
            throw new ArithmeticException("A zero side has no ratio");
        }
        int gcd = gcd(width, height);
        Log.e("gcd", "==" + gcd);
        int ratioWidth = width / gcd;
        int ratioHeight = height / gcd;
        // The scaling uses integer division. For example, 1001x1003 has a gcd of 1, so it becomes
        // "10:10". 1013x97 stays unscaled because only one side reaches 100.
        if (ratioWidth >= 100 && ratioHeight >= 100) {
            ratioWidth /= 100;
            ratioHeight /= 100;
        }
        String ratio = ratioWidth + ":" + ratioHeight;
        Log.e("ratioFinal", "====" + ratio);
        return ratio;
    }

    @SuppressLint({"WrongConstant"})
    public void openEditorWithRatio(String ratio) {
        if (this.imageContainer.getVisibility() == View.VISIBLE) {
            this.imageContainer.startAnimation(this.hideAnimation);
            this.imageContainer.setVisibility(View.GONE);
        }
        Intent intent = new Intent(this, PosterActivity2.class);
        intent.putExtra("ratio", ratio);
        intent.putExtra("position", 0);
        intent.putExtra("profile", this.profile);
        if (!this.profile.equals("")) {
            intent.putExtra("hex", "");
        } else if (this.colorType == 1) {
            Log.e("hex custom", "==" + this.customHex);
            intent.putExtra("hex", "#" + this.customHex);
        } else {
            intent.putExtra("hex", this.colors[this.selectedColorIndex]);
        }
        intent.putExtra("loadUserFrame", true);
        startActivity(intent);
    }

    @SuppressLint({"WrongConstant"})
    public void openEditorWithProfile(String url) {
        Log.e("final url", "====" + url);
        this.profile = url;
        Intent intent = new Intent(this, PosterActivity2.class);
        intent.putExtra("position", 0);
        intent.putExtra("profile", this.profile);
        if (!this.profile.equals("")) {
            intent.putExtra("hex", "");
        } else if (this.colorType == 1) {
            Log.e("hex custom", "==" + this.customHex);
            intent.putExtra("hex", "#" + this.customHex);
        } else {
            intent.putExtra("hex", this.colors[this.selectedColorIndex]);
        }
        intent.putExtra("loadUserFrame", true);
        startActivity(intent);
    }

    /**
     * The dialog is not cancelable, so only the yes or no buttons close it. Yes passes url on to
     * ProfileSelectListener.
     */
    public void showPermissionDialog(String url) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(R.layout.ad_view);
        dialog.setTitle(getResources().getString(R.string.permission));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.yes).setOnClickListener(new ProfileSelectListener(this, url, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new CancelDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The gallery request 9072 is not in the list, so it only gets past this check with a
        // non-null intent, which the getData call below relies on. The camera may return no data
        // when EXTRA_OUTPUT is set, so 9062 is let through without an intent.
        if (intent != null || requestCode == 9062 || requestCode == 4 || requestCode == 1123 || requestCode == 922) {
            if (requestCode == 922) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    }
                }
            }
            // Relaunches the editor in crop mode whatever the resultCode is, and waits for its
            // result under 1123.
            if (requestCode == 4) {
                Intent editorIntent = new Intent(this, PosterActivity2.class);
                editorIntent.putExtra("ratio", "cropImg");
                editorIntent.putExtra("loadUserFrame", true);
                startActivityForResult(editorIntent, 1123);
            }
            // A photo from the camera or the gallery becomes the poster's background. The camera
            // always writes the same file, so its time tells the image loader's cache one shot
            // from the next.
            if (resultCode == RESULT_OK && requestCode == 9062) {
                openEditorWithProfile(Uri.fromFile(this.cameraFile) + "?" + this.cameraFile.lastModified());
            } else if (resultCode == RESULT_OK && requestCode == 9072) {
                openEditorWithProfile(intent.getData().toString());
            }
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBackPressed() {
        // The first back press only hides the container with the animation. The activity finishes
        // only when the container is already hidden.
        if (this.imageContainer.getVisibility() == View.VISIBLE) {
            this.imageContainer.startAnimation(this.hideAnimation);
            this.imageContainer.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.image1:
                openEditorWithRatio("1:1");
                return;
            case R.id.image2:
                openEditorWithRatio("16:9");
                return;
            case R.id.image3:
                openEditorWithRatio("9:16");
                return;
            case R.id.image4:
                openEditorWithRatio("4:3");
                return;
            case R.id.image5:
                openEditorWithRatio("3:4");
                return;
            case R.id.image6:
                showCustomSizeDialog();
                return;

            case R.id.ll_camera:
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Rebuilds the same path each time, so onActivityResult reads the file the camera
                // just wrote.
                this.cameraFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.cameraFile));
                startActivityForResult(cameraIntent, 9062);
                return;
            case R.id.ll_color:
                // Only clears the image, so the next ratio launch takes its "hex" from the colour
                // fields.
                this.profile = "";
                return;
            case R.id.ll_gallary:
                intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser result comes back under 9072, where its data URI becomes the
                // profile.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 9072);
                return;
            default:
                return;
        }
    }


    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle bundle) {
        // The order matters. The window feature has to be requested before setContentView, views
        // are looked up only after it, and the banner is created before its listener is set.
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_bg);

        Typeface font = Typeface.createFromAsset(getAssets(), "Satisfy.ttf");
        this.toolText = findViewById(R.id.tooltext);
        this.toolText.setTypeface(font);
        this.adTextLayout = findViewById(R.id.adtext);
        setupBannerAd();
        this.adView.setAdListener(new SelectBgAdListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        this.interstitialAd.loadAd(new AdRequest.Builder().build());


        // The listener is registered before the first load so that load callbacks, including a
        // reload on close, reach this activity.
        this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        this.rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedAd();
        // Full display size in pixels, stored as floats.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // Set here as well as on tap, so a camera result delivered to a recreated activity still
        // finds the path.
        this.cameraFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        // Both dialogs are created once and reused. showCategoryDialog replaces the see-more
        // dialog's content on each use.
        this.seeMoreDialog = new Dialog(this, R.style.DialogTheme);
        this.secondaryDialog = new Dialog(this, R.style.DialogTheme);
        this.showAnimation = AnimationUtils2.getShowAnimation(this);
        this.hideAnimation = AnimationUtils2.getHideAnimation(this);
        this.imageContainer = findViewById(R.id.image_container);
        this.ratio1x1Image = findViewById(R.id.image1);
        this.ratio16x9Image = findViewById(R.id.image2);
        this.ratio9x16Image = findViewById(R.id.image3);
        this.ratio4x3Image = findViewById(R.id.image4);
        this.ratio3x4Image = findViewById(R.id.image5);
        this.customSizeImage = findViewById(R.id.image6);
        this.ratio1x1Image.setOnClickListener(this);
        this.ratio16x9Image.setOnClickListener(this);
        this.ratio9x16Image.setOnClickListener(this);
        this.ratio4x3Image.setOnClickListener(this);
        this.ratio3x4Image.setOnClickListener(this);
        this.customSizeImage.setOnClickListener(this);
        this.galleryLayout = findViewById(R.id.ll_gallary);
        this.cameraLayout = findViewById(R.id.ll_camera);
        this.colorLayout = findViewById(R.id.ll_color);
        this.galleryLayout.setOnClickListener(this);
        this.cameraLayout.setOnClickListener(this);
        this.colorLayout.setOnClickListener(this);
        this.categoryRecyclerView = findViewById(R.id.recyclerView);
        this.categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.categoryRecyclerView.setHasFixedSize(true);
        this.progressBar = findViewById(R.id.pbHeaderProgress);
        // Started last, because its onPreExecute needs progressBar and the replies fill
        // categoryRecyclerView.
        new FetchFramesTask("http://www.frames-host.example/android_stuff/frame_json/eid.json").execute(new String[]{""});
        if (bundle == null) {
            this.orientation = true;
        } else {
            this.orientation = bundle.getBoolean("orientation");
        }
    }

    @Override
    public void onDestroy() {
        // Forwards the lifecycle to the rewarded ad before the framework teardown.
        this.rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow goes through onBackPressed, so it also closes the container before
        // leaving.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // Pauses the rewarded ad along with the activity, and onResume resumes it.
        this.rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 922) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public void onResume() {
        this.rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Written under the same key that onCreate reads when it restores state.
        bundle.putBoolean("orientation", this.orientation);
    }

    /**
     * Closes the shared see-more dialog, the same way its back text does.
     */
    public void dismissSeeMoreDialog() {
        this.seeMoreDialog.dismiss();
    }

    /**
     * An inner class, so each instance is tied to this activity and always closes this activity's
     * seeMoreDialog.
     */
    class SeeMoreBackListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SelectBGActivity.this.seeMoreDialog.dismiss();
        }
    }

}
