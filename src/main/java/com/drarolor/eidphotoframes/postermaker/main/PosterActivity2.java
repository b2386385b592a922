/*
 * Runs the poster editor. onCreate wires every button, list, pager and broadcast receiver, then
 * posts two runnables on the workspace so that sizing happens only after layout has given mainRel
 * a width and height. The background is either an image loaded with Glide or a hex colour, and
 * resizePoster fits posterLayout to the ratio. Photos go into editorLayout as EditableViews, while
 * text and stickers go into layersContainer; selectedView is the one layer that the move, scale,
 * colour, font and text background actions act on. Saving captures posterLayout into a bitmap that
 * a background thread writes under a progress dialog. Many views live in static fields that other
 * classes can reach.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.adapter.BgThumbAdapter;
import com.drarolor.eidphotoframes.adapter.CategoryPagerAdapter;
import com.drarolor.eidphotoframes.adapter.FontAdapter;
import com.drarolor.eidphotoframes.adapter.RecyclerItemTouchListener;
import com.drarolor.eidphotoframes.adapter.ResourceThumbAdapter;
import com.drarolor.eidphotoframes.logic.demo.view.DemoItemView;
import com.drarolor.eidphotoframes.logic.textmodule.TextItemView;
import com.drarolor.eidphotoframes.newdata.view.EditableView;
import com.drarolor.eidphotoframes.postermaker.newClass.SelectOtherBGActivity;
import com.drarolor.eidphotoframes.postermaker.utility.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The poster editor. The poster area takes the ratio and the background (a colour or a downloaded
 * image) it is opened with; photo layers (EditableView), text layers (TextItemView) and stickers
 * (DemoItemView) go on it, and the finished poster is saved to DCIM/<app_name> and shared.
 */
public class PosterActivity2 extends AppCompatActivity implements ItemSelectionCallback, View.OnClickListener {
    /**
     * Request codes that onActivityResult switches on: the camera-file result is read from
     * tempImageFile, the thumbnail result from the intent's "data" extra, the gallery result from
     * the returned content URI, and the background result from SelectOtherBGActivity's extras.
     */
    static final int REQUEST_CAMERA_FILE = 50;
    static final int REQUEST_GALLERY = 51;
    static final int REQUEST_BACKGROUND = 52;
    static final int REQUEST_CAMERA_THUMBNAIL = 53;
    /** How far the move buttons nudge a layer, in pixels, and how much the scale buttons grow it. */
    static final float MOVE_STEP = 10.0F;
    /**
     * Shrinking divides by this step, so one bigger press followed by one smaller press gives 1.1
     * × (1 / 1.1) = 1 and returns a layer to its size, up to float rounding.
     */
    static final float SCALE_STEP = 1.1F;

    /**
     * Set to this activity in onCreate; onDestroy does not clear it.
     */
    public static PosterActivity2 instance;
    /**
     * Snapshot of posterLayout, taken by the pick-colour button just before PickColorImageActivity
     * starts.
     */
    public static Bitmap pickerBitmap;
    /**
     * Created and sent its first ad request in onCreate.
     */
    public static InterstitialAd interstitialAd;
    /** The selected photo layer. */
    public static EditableView currentView;
    public static float[] matrixValues;
    /**
     * layersContainer holds the text and sticker layers; layersPanel hosts LayersFragment and is
     * shown by the layers button, which then hides layersOpenView.
     */
    public static RelativeLayout layersContainer;
    public static FrameLayout layersPanel;
    public static View layersOpenView;
    public static View loadingView;
    /**
     * onCreate sets resultView to mainImage and contentView to mainRel, so these names act on
     * those same views rather than on separate ones.
     */
    public static View resultView;
    public static View placeholderView;
    public static View contentView;
    /**
     * Set to the same bitmap as posterBitmap when JPEG saving starts.
     */
    public static Bitmap savedBitmap;
    public static boolean imageWritten;

    RelativeLayout controlPanel;
    /**
     * Parent of the photo layers; each EditableView fills it and moves its picture through its own
     * image matrix.
     */
    RelativeLayout editorLayout;
    /**
     * Photo layers in the order they were added; addPhoto is the only shown method that appends to
     * it.
     */
    ArrayList<View> editableViews = new ArrayList<>();
    Matrix currentMatrix;
    /** The layer the move and scale buttons act on. */
    View selectedView;
    /**
     * The poster area: resizePoster sets its size, applyBackgroundColor paints it, and captureView
     * turns it into the bitmap that is saved or colour-picked.
     */
    RelativeLayout posterLayout;
    RelativeLayout overlayLayout;
    RelativeLayout mainRel;
    /**
     * Shows the background image over posterLayout's colour; applyBackgroundColor clears it so
     * that the colour shows.
     */
    ImageView mainImage;
    View locationView;
    int topOffset;
    int initialTopOffset;
    /**
     * The captured poster; SaveJpegClickListener fills it before saveImage starts the writer
     * thread.
     */
    Bitmap posterBitmap;
    String savedImagePath;
    boolean saveSuccess;
    /**
     * Must point at the file the camera wrote before a REQUEST_CAMERA_FILE result arrives, because
     * that result is decoded from this path.
     */
    File tempImageFile;
    /**
     * The footer button chosen by addText or addSticker just before the matching scroll runnable
     * is posted on the footer.
     */
    View scrollTarget;
    /**
     * The font button; addText posts PerformClickRunnable on it after posting the footer scroll.
     */
    View actionButton;
    /** 2 for water colour backgrounds, 3 for blur, anything else for plain ones. */
    int backgroundType;
    String backgroundName;
    /** The ratio the poster was asked for ("w:h"); without one the background image's own ratio is used. */
    String backgroundMode;
    /** The address of the downloaded background image. */
    String backgroundSource;
    FontAdapter listAdapter;

    HorizontalScrollView footer;
    View toolPanel;
    RecyclerView backgroundList;
    RecyclerView textBackgroundList;
    ListView fontList;
    View stickerPanel;
    LayersFragment layersFragment;
    PosterBroadcastReceiver editReceiver;
    /**
     * Thumbnail drawables for background type 2, type 3 and every other type; showBackgrounds
     * picks one of these arrays.
     */
    final int[] waterColors = {R.drawable.water_color_1, R.drawable.water_color_2, R.drawable.water_color_3};
    final int[] blurs = {R.drawable.blur_1, R.drawable.blur_2, R.drawable.blur_3};
    final int[] plains = {R.drawable.os1, R.drawable.os2, R.drawable.os3};
    /**
     * Text background drawables listed in textBackgroundList.
     */
    final int[] textBackgrounds = {R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2};
    /** Font assets; the first entry stands for the default font. */
    final String[] fonts = {"", "fonts/DejaVuSans-Bold.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        instance = this;
        // Creates the shared interstitial and sends its first ad request as soon as the screen
        // starts.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // These look-ups need setContentView to have run first; before it, findViewById returns
        // null.
        mainRel = findViewById(R.id.main_rel);
        posterLayout = findViewById(R.id.poster_layout);
        mainImage = findViewById(R.id.main_image);
        editorLayout = findViewById(R.id.editor_layout);
        layersContainer = findViewById(R.id.layers_container);
        overlayLayout = findViewById(R.id.overlay_layout);
        controlPanel = findViewById(R.id.control_panel);
        footer = findViewById(R.id.footer);
        toolPanel = findViewById(R.id.tool_panel);
        backgroundList = findViewById(R.id.background_list);
        textBackgroundList = findViewById(R.id.text_background_list);
        fontList = findViewById(R.id.font_list);
        stickerPanel = findViewById(R.id.sticker_panel);
        layersPanel = findViewById(R.id.layers_panel);
        layersOpenView = findViewById(R.id.btn_layers);
        loadingView = findViewById(R.id.poster_loading);
        placeholderView = findViewById(R.id.placeholder);
        // Aliases: contentView and locationView point at existing layouts and resultView points at
        // the background image, so code using either name acts on the same view.
        contentView = mainRel;
        resultView = mainImage;
        locationView = posterLayout;
        actionButton = findViewById(R.id.btn_font);

        // These buttons all go to this activity's onClick switch; an id missing from the layout
        // would make findViewById return null and setOnClickListener throw.
        for (int id : new int[]{R.id.btn_back, R.id.btn_layers, R.id.btn_save, R.id.btn_color, R.id.btn_water, R.id.btn_blur,
                R.id.btn_plain, R.id.btn_other_bg, R.id.btn_photo, R.id.btn_text, R.id.btn_font, R.id.btn_text_color,
                R.id.btn_pick_color, R.id.btn_shadow, R.id.btn_text_bg, R.id.btn_sticker}) {
            findViewById(id).setOnClickListener(this);
        }
        // The move and size buttons use their own listener classes instead of the onClick switch.
        findViewById(R.id.btn_up).setOnClickListener(new MoveUpClickListener(this));
        findViewById(R.id.btn_down).setOnClickListener(new DecreaseYClickListener(this));
        findViewById(R.id.btn_bigger).setOnClickListener(new IncrementClickListener(this));
        findViewById(R.id.btn_smaller).setOnClickListener(new DecrementClickListener(this));
        mainRel.setOnTouchListener(new ClearEditTouchListener(this));
        controlPanel.setOnClickListener(new NoOpClickListener(this));
        layersPanel.setOnClickListener(new PosterActivityEmptyClickListener(this));
        toolPanel.setOnClickListener(new PosterActivityClickListener(this));
        findViewById(R.id.top_bar).setOnClickListener(new PosterActivityIdleClickListener(this));

        // backgroundList gets its adapter only when showBackgrounds picks a background type; the
        // touch listener is attached now.
        backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new PosterBackgroundSelectListener(this)));
        textBackgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textBackgroundList.setAdapter(new ResourceThumbAdapter(this, textBackgrounds));
        textBackgroundList.addOnItemTouchListener(new RecyclerItemTouchListener(this, new PosterTextIndexListener(this)));
        listAdapter = new FontAdapter(this, fonts);
        fontList.setAdapter(listAdapter);
        fontList.setOnItemClickListener(new PosterItemSelectListener(this));
        ViewPager stickerPager = findViewById(R.id.sticker_pager);
        // Sticker pages come from the platform fragment manager, while LayersFragment below uses
        // the support one.
        stickerPager.setAdapter(new CategoryPagerAdapter(this, getFragmentManager()));
        stickerPager.addOnPageChangeListener(new PageChangeListener(this));
        layersFragment = new LayersFragment();
        // commit only schedules the transaction, so layersFragment is attached after onCreate
        // returns, not at once.
        getSupportFragmentManager().beginTransaction().add(R.id.layers_panel, layersFragment).commit();
        // Receives "fromedit" broadcasts until onDestroy unregisters it.
        editReceiver = new PosterBroadcastReceiver(this);
        // From Android 13 a receiver registered at run time says whether other apps may reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(editReceiver, new IntentFilter("fromedit"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(editReceiver, new IntentFilter("fromedit"));
        }

        // Both extras are null when absent; StartRunnable and resizePoster treat null as no image
        // and no ratio.
        backgroundMode = getIntent().getStringExtra("ratio");
        backgroundSource = getIntent().getStringExtra("profile");
        // Posted runnables run after layout in the order they were posted, so PosterCaptureTask
        // runs before StartRunnable and both see mainRel's measured size.
        mainRel.post(new PosterCaptureTask(this));
        mainRel.post(new StartRunnable(getIntent().getStringExtra("hex")));
    }

    /** Once the workspace is laid out: sizes the poster and applies the background it was opened with. */
    class StartRunnable implements Runnable {
        /**
         * The colour string from the "hex" extra, such as "#FF0000", parsed with Color.parseColor,
         * which throws on a string it does not recognise.
         */
        final String hex;

        StartRunnable(String hex) {
            this.hex = hex;
        }

        @Override
        public void run() {
            // A non-empty image source wins over the colour; Glide loads it, and the workspace's
            // width and height are passed to the target.
            if (backgroundSource != null && !backgroundSource.equals("")) {
                Glide.with(PosterActivity2.this).asBitmap().load(backgroundSource)
                        .into(new BackgroundTarget(PosterActivity2.this, mainRel.getWidth(), mainRel.getHeight()));
            } else {
                // On the colour path, sizing and colouring happen here, and only this path posts
                // HideLoaderRunnable.
                resizePoster(backgroundMode);
                if (hex != null && !hex.equals("")) {
                    applyBackgroundColor(Color.parseColor(hex));
                }
                loadingView.post(new HideLoaderRunnable(PosterActivity2.this));
            }
            // The placeholder is hidden on both paths.
            placeholderView.post(new HidePlaceholderRunnable(PosterActivity2.this));
        }
    }

    /** Fits the poster area inside the workspace at the ratio "w:h"; anything else leaves it as it is. */
    void resizePoster(String ratio) {
        // A null ratio or one without a colon, such as a missing extra, leaves the poster size
        // unchanged.
        if (ratio == null || !ratio.contains(":")) {
            return;
        }
        String[] parts = ratio.split(":");
        // For "4:5" the parts are 4 and 5, and BitmapUtils.getResizedDimensions receives them with
        // mainRel's size and returns width then height; mainRel must already be laid out for its
        // size to be non-zero. A part that is not a number makes parseInt throw
        // NumberFormatException.
        int[] size = BitmapUtils.getResizedDimensions(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), mainRel.getWidth(), mainRel.getHeight());
        posterLayout.getLayoutParams().width = size[0];
        posterLayout.getLayoutParams().height = size[1];
        // Changing the params in place takes effect only after requestLayout.
        posterLayout.requestLayout();
    }

    /** Shows the bitmap as the poster's background, the poster taking the asked ratio or else the bitmap's. */
    void setBackgroundBitmap(String layer, Bitmap bitmap, String ratio) {
        // Without a usable ratio, the bitmap's own size becomes the ratio: a 1080 × 1350 bitmap
        // gives "1080:1350", so the poster takes the image's shape.
        resizePoster(ratio != null && ratio.contains(":") ? ratio : bitmap.getWidth() + ":" + bitmap.getHeight());
        mainImage.setImageBitmap(bitmap);
        Log.d("PosterActivity2", layer + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        // ShowResultRunnable runs later on the UI thread, not inside this call.
        loadingView.post(new ShowResultRunnable(this));
    }

    void setBackgroundBitmap(String source, String layer, Bitmap bitmap, String ratio) {
        // The source is stored before the shared path runs, so backgroundSource matches what is
        // shown.
        backgroundSource = source;
        setBackgroundBitmap(layer, bitmap, ratio);
    }

    public void applyBackgroundColor(int color) {
        mainImage.setImageBitmap(null);
        posterLayout.setBackgroundColor(color);
    }

    /** A bundled background by resource id. */
    public void applyBackground(int resId) {
        mainImage.setImageResource(resId);
        mainImage.setVisibility(View.VISIBLE);
    }

    public Bitmap captureView(View view) {
        // The bitmap takes the view's current size, so the view must be laid out:
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height. draw
        // paints the view and its children into it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes posterBitmap on a thread under a progress dialog; SaveDismissListener acts on the result. */
    public void saveImage(boolean savePng) {
        // With indeterminate set to true this shows a spinner, and this overload leaves the dialog
        // not cancelable.
        ProgressDialog progressDialog = ProgressDialog.show(this, "", "Saving…", true);
        // The dismiss listener is attached before the thread starts, so no dismissal can come
        // before it; the dialog itself is handed to SaveBitmapTask.
        progressDialog.setOnDismissListener(new SaveDismissListener(this));
        new Thread(new SaveBitmapTask(this, savePng, progressDialog)).start();
    }

    private TextItemView selectedText() {
        // Null when nothing is selected or when the selection is not a TextItemView, which makes
        // the text actions below do nothing.
        return selectedView instanceof TextItemView ? (TextItemView) selectedView : null;
    }

    private boolean isLocked(View layer) {
        // Only the locked flags of DemoItemView and TextItemView are checked; a layer of any other
        // type counts as unlocked.
        return (layer instanceof DemoItemView && ((DemoItemView) layer).locked)
                || (layer instanceof TextItemView && ((TextItemView) layer).locked);
    }

    /** "incrY" raises the selected layer, "decY" lowers it. */
    public void moveView(String key) {
        // With no selection or a locked layer, the buttons do nothing.
        if (selectedView == null || isLocked(selectedView)) {
            return;
        }
        // Screen y grows downward, so "incrY" gives -10 and moves the layer up; any other key
        // gives +10.
        float dy = key.equals("incrY") ? -MOVE_STEP : MOVE_STEP;
        // Photo layers move through their image matrix, which needs invalidate to redraw; other
        // layers move the whole view with translationY.
        if (selectedView instanceof EditableView) {
            ((EditableView) selectedView).getImageMatrix().postTranslate(0, dy);
            selectedView.invalidate();
        } else {
            selectedView.setTranslationY(selectedView.getTranslationY() + dy);
        }
    }

    /** "incrX" makes the selected layer bigger, "decX" smaller. */
    public void incrementScale(String key) {
        if (selectedView == null || isLocked(selectedView)) {
            return;
        }
        // Any key other than "incrX" shrinks the layer: the factor is 1.1 or about 0.909.
        float factor = key.equals("incrX") ? SCALE_STEP : 1 / SCALE_STEP;
        if (selectedView instanceof EditableView) {
            EditableView view = (EditableView) selectedView;
            // The bitmap's rectangle is mapped through the current matrix to find where it sits on
            // screen, and scaling pivots on its centre: a 200 × 100 bitmap translated by (50, 50)
            // has its centre at (150, 100), which stays put.
            RectF bounds = new RectF(0, 0, view.getBitmap().getWidth(), view.getBitmap().getHeight());
            view.getImageMatrix().mapRect(bounds);
            view.getImageMatrix().postScale(factor, factor, bounds.centerX(), bounds.centerY());
            view.invalidate();
        } else {
            // View scales multiply, so three bigger presses give 1.1³ ≈ 1.331.
            selectedView.setScaleX(selectedView.getScaleX() * factor);
            selectedView.setScaleY(selectedView.getScaleY() * factor);
        }
    }

    public void applyTextColor(int color) {
        if (selectedText() != null) {
            selectedText().getTextView().setTextColor(color);
        }
    }

    public void applyShadowColor(int color) {
        if (selectedText() != null) {
            // Shadow radius 4, offset 2 pixels right and 2 down.
            selectedText().getTextView().setShadowLayer(4, 2, 2, color);
        }
    }

    void setTextFont(String font) {
        if (selectedText() != null) {
            // Each call loads the asset again with Typeface.createFromAsset.
            selectedText().getTextView().setTypeface(font.equals("") ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), font));
        }
    }

    void setTextBackground(String name) {
        if (selectedText() != null) {
            // The drawable id is looked up by name, and the name goes to setTextBackground
            // together with it; getIdentifier returns 0 when the app has no drawable of that name.
            selectedText().setTextBackground(name, getResources().getIdentifier(name, "drawable", getPackageName()));
        }
    }

    /** The photo editor's result replaces the selected photo layer's bitmap. */
    public void applyEditedImage(Bitmap editedBitmap, Bitmap previewBitmap) {
        // Nothing changes when there is no current photo layer or no edited bitmap.
        if (currentView != null && editedBitmap != null) {
            currentView.setBitmap(editedBitmap);
        }
    }

    public void textScrollView(View view) {
        // Scrolls the footer so that the given button's left edge sits at its start; both scroll
        // helpers do the same.
        footer.smoothScrollTo(view.getLeft(), 0);
    }

    public void stickerScrollView(View view) {
        footer.smoothScrollTo(view.getLeft(), 0);
    }

    /** PickColorImageActivity's answer: colour 0 changes nothing. */
    @Override
    public void onItemSelected(int color, String way, int visiPosition) {
        if (color == 0) {
            return;
        }
        // Any way other than "shadow" or "background", such as the "text" sent by the pick-colour
        // button, sets the text colour.
        if ("shadow".equals(way)) {
            applyShadowColor(color);
        } else if ("background".equals(way)) {
            applyBackgroundColor(color);
        } else {
            applyTextColor(color);
        }
    }

    void addPhoto(Bitmap bitmap) {
        EditableView view = new EditableView(this);
        view.setBitmap(bitmap);
        view.setOperationListener(new PosterEditCallbacks(this, view));
        // The photo view fills editorLayout; placeIn runs only after addView and uses
        // editorLayout's current size.
        editorLayout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        editableViews.add(view);
        view.placeIn(editorLayout.getWidth(), editorLayout.getHeight());
        // On the first photo currentView is null, so pointing it at the new view first keeps
        // setInEdit(false) from being called on null; after that, the edit flag moves from the old
        // photo to the new one.
        if (currentView == null) {
            currentView = view;
        }
        currentView.setInEdit(false);
        currentView = view;
        currentView.setInEdit(true);
        // A new photo becomes the target of the move and size buttons directly, without going
        // through selectLayer.
        selectedView = view;
    }

    void addText(String text) {
        TextItemView view = new TextItemView(this, text);
        // The text box is two thirds of the poster's width and a fifth of its height, centred: a
        // 900 × 1200 poster gives 600 × 240.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(posterLayout.getWidth() * 2 / 3, posterLayout.getHeight() / 5);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layersContainer.addView(view, params);
        view.setOnClickListener(new LayerSelectListener());
        // The new layer is selected before the footer scroll and the font button runnable are
        // queued.
        selectLayer(view);
        scrollTarget = actionButton;
        // The scroll and PerformClickRunnable are posted in that order, so both run after the
        // current work, the scroll first.
        footer.post(new TextScrollRunnable(this));
        actionButton.post(new PerformClickRunnable(this));
    }

    public void addSticker(Bitmap sticker) {
        DemoItemView view = new DemoItemView(this, sticker);
        // A centred square with a side of one third of the poster's width: a poster 900 wide gives
        // 300 × 300.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(posterLayout.getWidth() / 3, posterLayout.getWidth() / 3);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layersContainer.addView(view, params);
        view.setOnClickListener(new LayerSelectListener());
        selectLayer(view);
        // This time the footer is scrolled to the up button.
        scrollTarget = findViewById(R.id.btn_up);
        footer.post(new StickerScrollRunnable(this));
    }

    void selectLayer(View layer) {
        // The old selection's marker is cleared before the new layer is marked; a photo held in
        // selectedView has no marker cleared here.
        if (selectedView instanceof DemoItemView) {
            ((DemoItemView) selectedView).setSelectedLayer(false);
        } else if (selectedView instanceof TextItemView) {
            ((TextItemView) selectedView).setSelectedLayer(false);
        }
        selectedView = layer;
        // Anything that is not a DemoItemView is cast to TextItemView, so only those two types may
        // be passed; another type would throw ClassCastException.
        if (layer instanceof DemoItemView) {
            ((DemoItemView) layer).setSelectedLayer(true);
        } else {
            ((TextItemView) layer).setSelectedLayer(true);
        }
    }

    /**
     * Attached to every text and sticker layer, so tapping one selects it.
     */
    class LayerSelectListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            selectLayer(view);
        }
    }

    /** Shows one list of the tool panel and hides the others. */
    void showPanel(View panel) {
        // Afterwards exactly one of the four lists is visible; passing any other view hides all
        // four.
        for (View view : new View[]{backgroundList, fontList, textBackgroundList, stickerPanel}) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
        toolPanel.setVisibility(View.VISIBLE);
    }

    void showBackgrounds(int type) {
        backgroundType = type;
        // Type 2 lists water colours and type 3 lists blurs, both with BgThumbAdapter; any other
        // type, such as the 1 from the plain button, lists plains with ResourceThumbAdapter.
        backgroundList.setAdapter(type == 2 ? new BgThumbAdapter(this, waterColors)
                : type == 3 ? new BgThumbAdapter(this, blurs) : new ResourceThumbAdapter(this, plains));
        showPanel(backgroundList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                return;
            case R.id.btn_layers:
                // The panel's x translation is reset so that it appears in place, and the open
                // button is hidden while the panel is out.
                layersPanel.setTranslationX(0);
                layersPanel.setVisibility(View.VISIBLE);
                layersOpenView.setVisibility(View.GONE);
                // The layer list is refreshed every time the panel opens.
                layersFragment.updateLayerList();
                return;
            case R.id.btn_save:
                showSaveDialog();
                return;
            case R.id.btn_color:
                // Colour dialogs start at white for backgrounds and at black for text and shadow
                // colours.
                new AmbilWarnaDialog(this, Color.WHITE, new BackgroundColorPickListener(this)).show();
                return;
            case R.id.btn_water:
                showBackgrounds(2);
                return;
            case R.id.btn_blur:
                showBackgrounds(3);
                return;
            case R.id.btn_plain:
                showBackgrounds(1);
                return;
            case R.id.btn_other_bg:
                // The current ratio goes along with the request; the choice comes back under
                // REQUEST_BACKGROUND.
                startActivityForResult(new Intent(this, SelectOtherBGActivity.class).putExtra("ratio", backgroundMode), REQUEST_BACKGROUND);
                return;
            case R.id.btn_photo:
                showPhotoDialog();
                return;
            case R.id.btn_text:
                showTextDialog();
                return;
            case R.id.btn_font:
                showPanel(fontList);
                return;
            case R.id.btn_text_color:
                new AmbilWarnaDialog(this, Color.BLACK, new TextColorPickListener(this)).show();
                return;
            case R.id.btn_pick_color:
                // The poster is captured before the picker opens; the picker answers through
                // onItemSelected with the way "text".
                pickerBitmap = captureView(posterLayout);
                startActivity(new Intent(this, PickColorImageActivity.class).putExtra("way", "text").putExtra("visiPosition", 0));
                return;
            case R.id.btn_shadow:
                new AmbilWarnaDialog(this, Color.BLACK, new ShadowColorPickListener(this)).show();
                return;
            case R.id.btn_text_bg:
                showPanel(textBackgroundList);
                return;
            case R.id.btn_sticker:
                showPanel(stickerPanel);
                return;
            // Other ids do nothing.
            default:
        }
    }

    private void showSaveDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_save);
        // PNG goes through CaptureClickListener and JPEG through SaveJpegClickListener; the no
        // button closes the dialog.
        dialog.findViewById(R.id.save_png).setOnClickListener(new CaptureClickListener(this, dialog));
        dialog.findViewById(R.id.save_jpg).setOnClickListener(new SaveJpegClickListener(dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new DialogCloseListener(this, dialog));
        dialog.show();
    }

    private void showPhotoDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_photo);
        // The two camera choices, the gallery and cancel each get their own listener.
        dialog.findViewById(R.id.camera).setOnClickListener(new CameraTempClickListener(this, dialog));
        dialog.findViewById(R.id.camera_quick).setOnClickListener(new CameraResolveClickListener(this, dialog));
        dialog.findViewById(R.id.gallery).setOnClickListener(new GalleryClickListener(dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new PosterDialogCancelListener(this, dialog));
        dialog.show();
    }

    private void showTextDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_text);
        dialog.findViewById(R.id.yes).setOnClickListener(new AddTextClickListener(dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new PosterDialogDismissListener(this, dialog));
        dialog.show();
    }

    class GalleryClickListener implements View.OnClickListener {
        final Dialog dialog;

        GalleryClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // Asks any app that offers images for one; the answer returns under REQUEST_GALLERY,
            // and the dialog closes right away.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
            dialog.dismiss();
        }
    }

    class AddTextClickListener implements View.OnClickListener {
        final Dialog dialog;

        AddTextClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The text is read before the dialog is dismissed; blank or whitespace-only input adds
            // nothing.
            String text = ((EditText) dialog.findViewById(R.id.text_input)).getText().toString();
            dialog.dismiss();
            if (!text.trim().equals("")) {
                addText(text);
            }
        }
    }

    class SaveJpegClickListener implements View.OnClickListener {
        final Dialog dialog;

        SaveJpegClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The poster is captured at its on-screen size, shared through savedBitmap, and saved
            // with savePng set to false.
            posterBitmap = captureView(posterLayout);
            savedBitmap = posterBitmap;
            saveImage(false);
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is only read after RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA_FILE:
                // The full-size photo is decoded from tempImageFile.
                addPhoto(BitmapFactory.decodeFile(tempImageFile.getPath()));
                return;
            case REQUEST_CAMERA_THUMBNAIL:
                // The quick camera result is a small bitmap in the "data" extra.
                addPhoto((Bitmap) data.getExtras().get("data"));
                return;
            case REQUEST_GALLERY:
                try {
                    // A URI that cannot be opened throws FileNotFoundException; the trace is
                    // printed and no photo is added.
                    addPhoto(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            case REQUEST_BACKGROUND:
                // The ratio is replaced even when the answer is an image; a non-empty profile URL
                // is loaded, otherwise the poster is resized and the "color" extra is parsed.
                backgroundMode = data.getStringExtra("ratio");
                String profile = data.getStringExtra("profile");
                if (profile != null && !profile.equals("")) {
                    backgroundSource = profile;
                    Glide.with(this).asBitmap().load(profile).into(new BackgroundBitmapTarget(this, mainRel.getWidth(), mainRel.getHeight()));
                } else {
                    resizePoster(backgroundMode);
                    applyBackgroundColor(Color.parseColor(data.getStringExtra("color")));
                }
                return;
            default:
        }
    }

    /** Back asks first. */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen stays open unless the dialog's yes
        // button acts.
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.unsaved_work);
        ((TextView) dialog.findViewById(R.id.header_text)).setText("Leave the editor?");
        ((TextView) dialog.findViewById(R.id.msg)).setText("The poster is not saved.");
        dialog.findViewById(R.id.yes).setOnClickListener(new ExitDialogClickListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new DialogCloseListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(editReceiver);
        super.onDestroy();
    }
}
