/*
 * Shows a cropped photo taken from ImageUtils.croppedResult and lets the user dress it with a
 * shape mask, a frame overlay or a GPU filter, each picked from asset thumbnails in one horizontal
 * RecyclerView inside a bottom panel. The panel buttons share the mode flags frameMode,
 * filterMode, shapeChosen and frameChosen, which decide whether closing one panel schedules
 * another to open. The mask view is dragged, scaled and rotated by TransformTouchListener. The yes
 * button composes the result: a frame overlay, a mask cut made with a DST_IN blend, or the plain
 * image. It stores that in the static resultBitmap, or hands it over through
 * ImageUtils.croppedResult with a "fromedit" broadcast when ImageUtils.pendingEdit is set, and
 * then finishes.
 */
package com.drarolor.eidphotoframes.newdata;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarolor.eidphotoframes.R;
import com.drarolor.eidphotoframes.touch.geometry.RotationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The static instance field points at the most recently created activity; onCreate sets it and
 * getInstance returns it, so static callers reach the live screen's fields and methods.
 */
public class EditactivityTwo extends Activity implements View.OnClickListener {
    /**
     * Static output of the yes button. The no button sets it to null; the pendingEdit path copies
     * it into ImageUtils.croppedResult and then sets it to null; otherwise it keeps the composed
     * bitmap after finish.
     */
    public static Bitmap resultBitmap;

    public GPUImage gpuImage;
    /**
     * Position drawn with the images_border background in onBindViewHolder; starting at 0 marks
     * the first thumbnail until something changes it.
     */
    int selectedIndex = 0;
    public static  EditactivityTwo instance;
    RelativeLayout maskLayout;
    /**
     * Starts as shape_original/shape_0.png from onCreate, is replaced by the captured mask layout
     * on confirm, and is recycled in onDestroy.
     */
    Bitmap maskBitmap;

    RelativeLayout cutPasteLayout;
    RecyclerView shapeList;
    ImageView noView,frameView,cutPasteView,filterBtnView,shapeView,yesView;
    RelativeLayout frameLayout,filterBtnLayout,shapeLayout;
    float screenWidth;
    float screenHeight;
    LinearLayoutManager layoutManager;
    String[] shapeThumbNames,shapeOriginalNames;
    Animation scaleDownAnimation,scaleUpAnimation;
    RelativeLayout bottomLayout;
    /**
     * Together with shapeChosen these record the last panel button pressed; each of the three
     * panel branches in onClick leaves exactly one of the three true.
     */
    boolean frameMode = false,filterMode = false;
    ImageView mainImageView;
    String sourceType;
    String[] frameThumbNames,frameOriginalNames;
    ImageView frameImageView;
    /**
     * currentBitmap is the cropped photo; opening the filter panel puts it back into
     * mainImageView, and in the pendingEdit path it becomes croppedResult when resultBitmap is
     * null.
     */
    Bitmap previewBitmap,currentBitmap,overlayBitmap;
    RelativeLayout moveLayout;
    private Matrix shapeMatrix;
    private Matrix frameMatrix;
    /**
     * Destination of the PNG written by captureMaskLayout, chosen in onCreate: under external
     * storage in aa/temp when media is mounted, else in the app's files directory.
     */
    private File tempImageFile;
    /**
     * Set when the frame panel opens; cleared when the filter panel opens or after a frame has
     * been composed on confirm, so a later confirm does not overlay it again.
     */
    boolean frameChosen=false;
    boolean shapeChosen=false;
    ImageView yesImageView,noButton;
    String[] filterThumbNames;
    Context appContext;
    /**
     * Target of TransformTouchListener; its visibility being VISIBLE is what selects the mask-cut
     * path on confirm.
     */
    ImageView maskImageView;


    /**
     * The output takes base's size and config. The overlay is drawn unscaled at the top-left, so any part
     * beyond base's bounds is cut off.
     */
    public Bitmap overlayBitmaps(Bitmap base, Bitmap overlay) {
        Bitmap bmOverlay = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint();
        // The identity matrix copies base pixel for pixel. The overlay is then blended on top with
        // the default source-over paint, so its transparent areas let base show through. Example:
        // base 1080x1350 with overlay 1200x1200 gives a 1080x1350 result; the overlay's right 120
        // columns are clipped, and the bottom 150 rows show base alone.
        canvas.drawBitmap(base, new Matrix(), null);
        canvas.drawBitmap(overlay, 0, 0, paint);
        return bmOverlay;
    }

    /**
     * Mode 1 lists shapes, mode 2 filters and mode 3 frames. Names come from the activity's asset
     * arrays, which onCreate fills. The mode must be 1, 2 or 3, because any other value leaves
     * items null.
     */
    public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbHolder> {

        Context context;
        String[] items;

        int mMode;

        public ThumbAdapter(Context pContext, int pMode) {
            context = pContext;
            if (pMode == 1)  items = shapeThumbNames;
            else if (pMode == 2) items = filterThumbNames;
            else if (pMode == 3) items = frameThumbNames;
            mMode = pMode;
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

        @Override
        public void onBindViewHolder(ThumbHolder holder, final int position) {
            InputStream is = null;
            // Holders are recycled, so the background is cleared first; otherwise a reused holder
            // would keep the border from an earlier selected position.
            holder.image.setBackgroundResource(0);
            try {
                // Each bind opens the thumbnail from the asset folder that matches the mode. An
                // IOException is only logged and leaves the stream null.
                if (mMode == 1) is = context.getAssets().open("shape_thumb/" + shapeThumbNames[position]);
                else if (mMode == 2)
                    is = context.getAssets().open("filter_thumb/" + filterThumbNames[position]);
                else if (mMode == 3)
                    is = context.getAssets().open("frame_thumb/" + frameThumbNames[position]);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (position == selectedIndex)
                holder.image.setBackgroundResource(R.drawable.images_border);
            holder.image.setImageBitmap(BitmapFactory.decodeStream(is));
            // A fresh listener is attached on each bind, carrying this adapter and the bound
            // position, so a recycled holder reports its current position instead of an old one.
            holder.image.setOnClickListener(new ThumbClickListener(this, position));
        }

        @Override
        public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            return new ThumbHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shapitem, parent, false));
        }

        public class ThumbHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public ThumbHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.shapeimages);
            }
        }


    }


    /**
     * createFilter's switch decides what each constant builds, and several build another kind of
     * filter than their name: GRAYSCALE gives white balance, SEPIA a vignette, POSTERIZE hue,
     * GAMMA monochrome, HUE an RGB filter, MONOCHROME sepia, SATURATION a saturation blend and
     * FILTER_GROUP saturation. Constants without a case get a plain GPUImageFilter.
     */
    private enum FilterType {


        CONTRAST,
        GRAYSCALE,
        SHARPEN,
        SEPIA,
        SOBEL_EDGE_DETECTION,
        THREE_X_THREE_CONVOLUTION,
        FILTER_GROUP,
        EMBOSS,
        POSTERIZE,

        GAMMA,
        BRIGHTNESS,
        INVERT,
        HUE,
        PIXELATION,
        SATURATION,
        EXPOSURE,
        HIGHLIGHT_SHADOW,
        MONOCHROME,
        OPACITY,
        RGB,
        WHITE_BALANCE,
        VIGNETTE,
        TONE_CURVE,
        BLEND_COLOR_BURN,
        BLEND_COLOR_DODGE,
        BLEND_DARKEN,
        BLEND_DIFFERENCE,
        BLEND_DISSOLVE,
        BLEND_EXCLUSION,
        BLEND_SOURCE_OVER,
        BLEND_HARD_LIGHT,
        BLEND_LIGHTEN,
        BLEND_ADD,
        BLEND_DIVIDE,
        BLEND_MULTIPLY,
        BLEND_OVERLAY,
        BLEND_SCREEN,
        BLEND_ALPHA,
        BLEND_COLOR,
        BLEND_HUE,
        BLEND_SATURATION,
        BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT,
        BLEND_SUBTRACT,
        BLEND_CHROMA_KEY,
        BLEND_NORMAL,
        LOOKUP_AMATORKA,
        I_1977,
        I_AMARO,
        I_BRANNAN,
        I_EARLYBIRD,
        I_HEFE,
        I_HUDSON,
        I_INKWELL,
        I_LOMO,
        I_LORDKELVIN,
        I_NASHVILLE,
        I_RISE,
        I_SIERRA,
        I_SUTRO,
        I_TOASTER,
        I_VALENCIA,
        I_WALDEN,
        I_XPROII

    }

    /**
     * BLEND_COLOR_DODGE, which no thumbnail asks for, throws IllegalStateException instead of
     * returning a filter. Any type without a case falls back to the default filter.
     */
    private GPUImageFilter createFilter(final EditactivityTwo.FilterType type) {
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter();

            case GRAYSCALE:
                // White balance with temperature 4000 and tint 0.
                return new GPUImageWhiteBalanceFilter(4000f, 0.0f);



            case SHARPEN:
                return new GPUImageSharpenFilter();

            case SEPIA:
                // Vignette centred at (0.5, 0.5) in normalised image coordinates, in black,
                // starting at 0.1 and reaching full strength at 0.7 from the centre.
                PointF pointf = new PointF();
                pointf.x = 0.5f;
                pointf.y = 0.5f;

                return new GPUImageVignetteFilter(pointf, new float[]{0.0f, 0.0f, 0.0f}, 0.1f, 0.7f);



            case SOBEL_EDGE_DETECTION:
                return new GPUImageSobelEdgeDetectionFilter();

            case EMBOSS:
                return new GPUImageEmbossFilter();

            case POSTERIZE:
                return new GPUImageHueFilter(0.0f);

            case GAMMA:
                // Monochrome at intensity 2.0, tinted with the colour (0.6, 0.45, 0.3).
                float[] array = new float[3];
                array[0] = 0.6f;
                array[1] = 0.45f;
                array[2] = 0.3f;

                return new GPUImageMonochromeFilter(2.0f, array);
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();

            case INVERT:
                return new GPUImageColorInvertFilter();

            case HUE:
                // Multiplies the red channel by 2.8 and leaves green and blue at 1.0.
                return new GPUImageRGBFilter(2.8f, 1.0f, 1.0f);

            case PIXELATION:
                return new GPUImagePixelationFilter();

            case SATURATION:
                // Two-input blend filters are built through createFilterOfClass so their second
                // texture gets set.
                return createFilterOfClass(GPUImageSaturationBlendFilter.class);
            case EXPOSURE:
                return new GPUImageExposureFilter();

            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter();

            case MONOCHROME:
                // Sepia at intensity 0.1.
                return new GPUImageSepiaToneFilter(0.1f);

            case OPACITY:
                return new GPUImageOpacityFilter();


            case RGB:
                return new GPUImageRGBFilter();

            case WHITE_BALANCE:
                return new GPUImageWhiteBalanceFilter();

            case VIGNETTE:
                return new GPUImageVignetteFilter();

            case TONE_CURVE:
                return new GPUImageToneCurveFilter();
            case BLEND_COLOR_DODGE:
                throw new IllegalStateException("No filter of that type!");
            case BLEND_COLOR_BURN:
                return createFilterOfClass(GPUImageColorBurnBlendFilter.class);
            case THREE_X_THREE_CONVOLUTION:
                return new GPUImage3x3ConvolutionFilter();
            case FILTER_GROUP:
                // Saturation 0.3, below the neutral 1.0.
                return new GPUImageSaturationFilter(0.3f);

            default:
                return new GPUImageFilter();
        }
    }

    /**
     * newInstance needs a public no-argument constructor. The second input is always the asset
     * bg_original/bg_1.jpg. Any exception, from reflection or from loading, is logged and gives
     * null.
     */
    private GPUImageFilter createFilterOfClass(Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            filter.setBitmap(ImageUtils.loadAssetBitmap(getApplicationContext(),"bg_original/bg_1.jpg"));
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Scales each axis on its own to the exact target size, so the aspect ratio can change.
     * Example: 400x300 to 200x200 gives scales 0.5 and about 0.667. With filter set to false,
     * sampling is nearest-neighbour. The input is recycled, so callers must not use it afterwards.
     */
    final Bitmap scaleAndRecycle(Bitmap inputBitmap, int newWidth, int newHeight) {
        int width = inputBitmap.getWidth();
        int height = inputBitmap.getHeight();

        Matrix matrix = new Matrix();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(inputBitmap, 0, 0, width, height, matrix, false);
        inputBitmap.recycle();
        return resizedBitmap;
    }


    public static EditactivityTwo getInstance() {
        return instance;
    }


    /**
     * One finger drags the view, and two fingers scale, rotate and move it through
     * TransformGestureDetector. The public flags switch each kind of change off, and minScale and
     * maxScale bound the absolute scale.
     */
    public class TransformTouchListener implements View.OnTouchListener {

        private float mLastX;
        private float mLastY;

        public boolean rotateEnabled = true;
        public boolean translateEnabled = true;
        public boolean scaleEnabled = true;
        public float minScale = 0.5F;
        public float maxScale = 10.0F;

        /**
         * A value of -1 means no pointer is tracked for dragging.
         */
        private int mActivePointerId = -1;
        private TransformGestureDetector mTransformGestureDetector;

        public TransformTouchListener() {
            mTransformGestureDetector = new TransformGestureDetector(new TransformGestureListener());
        }



        /**
         * Folds a single wrap into the range -180 to 180, enough when the input is off by less
         * than 360. Example: a rotation of 170 plus a delta of 20 gives 190, which becomes -170.
         */
        private float normalizeAngle(float degrees) {
            if (degrees > 180.0F) {
                degrees -= 360;
            } else if (degrees < -180) {
                degrees += 360;
            }
            return degrees;
        }
        //to handles translation of the view.

        private void translateView(View view, float dx, float dy) {
            // Touch coordinates are in the view's own space. Mapping the vector through the view's
            // matrix turns it into parent-space translation that accounts for scale and rotation.
            // Example: at scale 2 a finger moving 20 screen pixels changes getX by 10, which maps
            // back to 20, so the view keeps pace with the finger.
            float[] delta = new float[]{dx, dy};
            view.getMatrix().mapVectors(delta);
            view.setTranslationX(view.getTranslationX() + delta[0]);
            view.setTranslationY(view.getTranslationY() + delta[1]);
        }

        /**
         * The pivot is set before scaling and rotating so both happen around the focus point where
         * the gesture began. Translation comes next, then the multiplied scale clamped to the
         * limits, then rotation.
         */
        private void applyTransform(View view, TransformParams params) {
            setPivot(view, params.pivotX, params.pivotY);
            translateView(view, params.translateX, params.translateY);
            float scale = view.getScaleX() * params.scaleFactor;
            // Clamps the product, not the factor. Example: a current scale of 9 times a factor of
            // 1.2 gives 10.8, which is clamped to maxScale 10.
            scale = Math.max(params.minScale, Math.min(params.maxScale, scale));
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotation(normalizeAngle(view.getRotation() + params.rotation));
        }

        //this makes sure the gestured are relative to the correct pivot.
        private void setPivot(View view, float px, float py) {
            // Moving the pivot of a scaled or rotated view would make it jump on screen. The code
            // measures where the local origin lands before and after the change and takes the
            // difference off the translation, so the view stays where it appears.
            if (view.getPivotX() != px || view.getPivotY() != py) {
                float[] p = new float[]{0, 0};
                view.getMatrix().mapPoints(p);

                view.setPivotX(px);
                view.setPivotY(py);

                float[] p2 = new float[]{0, 0};
                view.getMatrix().mapPoints(p2);
                float dx = p2[0] - p[0];
                float dy = p2[1] - p[1];

                view.setTranslationX(view.getTranslationX() - dx);
                view.setTranslationY(view.getTranslationY() - dy);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // the gesture detector handles the two finger scale and rotation
            mTransformGestureDetector.onTouchEvent(v, event);

            // The detector above sees every event even when dragging is off; this block only
            // handles one-finger translation.
            if (translateEnabled) {
                int action = event.getAction();
                // The mask removes the pointer-index bits so multi-touch actions match their base
                // constant.
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        // save the position and id of the first pointer
                        mLastX = event.getX();
                        mLastY = event.getY();

                        // The pointer is tracked by id, because indices shift as other fingers go
                        // down and up.
                        mActivePointerId = event.getPointerId(0);

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Returns -1 when the tracked pointer is not in this event, for example
                        // after UP or CANCEL reset the id.
                        int pointerIndex = event.findPointerIndex(mActivePointerId);

                        if (pointerIndex != -1) {
                            float x = event.getX(pointerIndex);
                            float y = event.getY(pointerIndex);

                            // Only move if the gesture detector isn't processing a gesture.
                            if (!mTransformGestureDetector.isInProgress()) {
                                // mLastX and mLastY are not updated on move. The view follows the
                                // finger, so the finger's position in the view's own coordinates
                                // stays where it was at DOWN.
                                float dx = x - mLastX;
                                float dy = y - mLastY;

                                translateView(v, dx, dy);
                            }
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP:

                    case MotionEvent.ACTION_CANCEL: {
                        mActivePointerId = -1;
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_UP: {
                        int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        int pointerId = event.getPointerId(pointerIndex);

                        if (pointerId == mActivePointerId) {
                            // the active pointer went up: continue tracking the other one so the view doesn't jump
                            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                            // The replacement is index 1 when index 0 lifted and index 0
                            // otherwise. Its position is read fresh so the next delta starts from
                            // where it is now.
                            mLastX = event.getX(newPointerIndex);
                            mLastY = event.getY(newPointerIndex);
                            mActivePointerId = event.getPointerId(newPointerIndex);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            // Consuming every event keeps the rest of the gesture coming to this view.
            return true;
        }

        /**
         * Values for one transform event, built in onTransform and used once by applyTransform.
         */
        private class TransformParams {
            public float pivotX;
            public float pivotY;
            public float translateX;
            public float translateY;
            public float rotation;
            public float scaleFactor;
            public float minScale;
            public float maxScale;
        }

        // turns the detected scale, rotation and translation into a transform of the view

        private class TransformGestureListener extends TransformGestureDetector.SimpleOnTransformListener {

            /**
             * Holds the span vector saved in onTransformBegin; angleBetween measures the current
             * span against it to give the rotation.
             */
            private RotationHelper rotationHelper = new RotationHelper();
            private float startX = 0, startY = 0;

            @Override
            public boolean onTransform(View view, TransformGestureDetector detector) {
                TransformParams params = new TransformParams();
                // A disabled part gets a neutral value: scale factor 1, rotation 0, translation 0.
                params.scaleFactor = scaleEnabled ? detector.getScaleFactor() : 1.0F;
                params.rotation = rotateEnabled ? RotationHelper.angleBetween(rotationHelper, detector.getCurrentSpanVector()) : 0.0F;
                // Translation is the current focus minus the focus saved at the start of the
                // gesture, and that saved focus is also the pivot.
                params.translateX = translateEnabled ? detector.getFocusX() - startX : 0.0F;
                params.translateY = translateEnabled ? detector.getFocusY() - startY : 0.0F;
                params.pivotX = startX;
                params.pivotY = startY;
                params.minScale = TransformTouchListener.this.minScale;
                params.maxScale = TransformTouchListener.this.maxScale;
                applyTransform(view, params);
                return false;
            }

            @Override
            public boolean onTransformBegin(View view, TransformGestureDetector detector) {
                // Saves the starting focus and span for the whole gesture; returning true accepts
                // it.
                startX = detector.getFocusX();
                startY = detector.getFocusY();
                rotationHelper.set(detector.getCurrentSpanVector());
                return true;
            }
        }
    }


    /**
     * The order is fullscreen flag, content view, asset name lists, temp file, then the source
     * bitmap. The name arrays have to be filled before any ThumbAdapter is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before setContentView so the window is fullscreen from the first
        // layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editactivity);

        shapeList = findViewById(R.id.shapelist);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        shapeList.setLayoutManager(layoutManager);
        // The thumbnail list stays hidden until a panel button shows it.
        shapeList.setVisibility(View.GONE);

        appContext = this;

        gpuImage = new GPUImage(this);

        instance = this;

        // A listing failure is only logged; arrays assigned before the failing call keep their
        // values, and the rest stay null.
        try {
            shapeOriginalNames = getAssets().list("shape_original");
            shapeThumbNames = getAssets().list("shape_thumb");
            frameOriginalNames = getAssets().list("frame_original");
            frameThumbNames = getAssets().list("frame_thumb");
            filterThumbNames = getAssets().list("filter_thumb");
        } catch (IOException e) {
            e.printStackTrace();
        }

        noView = findViewById(R.id.rel_no);
        frameLayout = findViewById(R.id.rel_frame);
        cutPasteLayout = findViewById(R.id.rel_cutpaste);
        filterBtnLayout = findViewById(R.id.rel_filterBtn);
        shapeLayout = findViewById(R.id.rel_shape);
        yesView = findViewById(R.id.rel_yes);

        noView.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        cutPasteLayout.setOnClickListener(this);
        filterBtnLayout.setOnClickListener(this);
        shapeLayout.setOnClickListener(this);
        yesView.setOnClickListener(this);
        mainImageView = findViewById(R.id.mainImageView);

        frameImageView = findViewById(R.id.frameimages);
        frameImageView.setVisibility(View.GONE);
        maskImageView = findViewById(R.id.maskimgview);
        moveLayout = findViewById(R.id.mlayout);
        bottomLayout = findViewById(R.id.bottomtoplayout);
        bottomLayout.setVisibility(View.GONE);


        maskLayout = findViewById(R.id.maskrel);


        // The mask starts INVISIBLE, which keeps the yes button on the frame or plain path until
        // the mask view is made visible.
        maskImageView.setVisibility(View.INVISIBLE);
        maskLayout.setVisibility(View.INVISIBLE);

        scaleDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.scal_down);
        scaleUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.scal_up);

        yesImageView = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);

        cutPasteView = findViewById(R.id.cutpaste);
        filterBtnView = findViewById(R.id.filterBtn);
        shapeView = findViewById(R.id.shape);
        frameView = findViewById(R.id.frame);


        String rootSavePath = Environment.getExternalStorageDirectory().toString();

        File tempImageDir = new File(rootSavePath + "/" + "aa" + "/temp");

        tempImageDir.mkdirs();

        // The mkdirs result is not checked. The mounted test decides between the external temp
        // folder and internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) tempImageFile = new File(rootSavePath + "/" + "aa" + "/temp/", "img_temp.jpg");
        else {
            File filesDir = getFilesDir();
            tempImageFile = new File(filesDir, "img_temp.jpg");
        }
        try {

            // createNewFile returns false when the file already exists, and that result is
            // ignored; exceptions are only logged.
            tempImageFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth= displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        shapeMatrix = new Matrix();
        frameMatrix = new Matrix();
        currentBitmap = ImageUtils.croppedResult;
        // The chained assignment points ImageUtils.sourceBitmap and ImageUtils.previewBitmap at
        // the same bitmap object as currentBitmap; no copy is made.
        ImageUtils.sourceBitmap=ImageUtils.previewBitmap = currentBitmap;
        // A default mask is loaded so a shape exists before the user picks one.
        maskBitmap = ImageUtils.loadAssetBitmap(getApplicationContext(),"shape_original/shape_0.png");
        // The starting intent must carry extras with a non-null "value" string, because equals is
        // called on it directly. Both assigning branches use the same croppedResult as the line
        // above.
        if(getIntent().getExtras().getString("value").equals("camera")) {
            sourceType = "camera";
            currentBitmap = ImageUtils.croppedResult;
        }
            else if(getIntent().getExtras().getString("value").equals("gallery")){
                if(getIntent().getExtras().getString("value").equals("front")) {
                    sourceType = "gallery";
                    currentBitmap = ImageUtils.croppedResult;
                }
            }

        mainImageView.setImageBitmap(currentBitmap);

        // The mask view gets the free transform; the move layout gets its own listener, which
        // receives this activity.
        maskImageView.setOnTouchListener(new TransformTouchListener());
        moveLayout.setOnTouchListener(new MoveLayoutTouchListener(this));


    }

    @Override
    protected void onDestroy() {
        // Only maskBitmap is recycled; the other bitmaps are just dereferenced.
        // Cutimages.sourceBitmap and ImageUtils.sourceBitmap are static, so clearing them also
        // clears them for any other screen that reads them.
        super.onDestroy();
        if(previewBitmap != null) previewBitmap = null;
        if(overlayBitmap != null) overlayBitmap = null;
        if (maskBitmap != null) { maskBitmap.recycle(); maskBitmap=null;}
        if(Cutimages.sourceBitmap != null) Cutimages.sourceBitmap = null;
        if(ImageUtils.sourceBitmap != null) ImageUtils.sourceBitmap = null;
    }

    /**
     * The output takes the mask's size. bitmapSrc is drawn unscaled at the top-left, so callers
     * scale it to the mask size first, as onClick does.
     */
    public Bitmap maskBitmap(Bitmap bitmapSrc, Bitmap bitmapMask) {
        Bitmap output = Bitmap.createBitmap(bitmapMask.getWidth(), bitmapMask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        // DST_IN keeps the pixels already drawn and multiplies their alpha by the mask's alpha.
        // Example: an opaque red pixel under a mask pixel of alpha 128 ends up red at about half
        // opacity, and mask alpha 0 leaves it transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawBitmap(bitmapSrc, 0, 0, null);
        canvas.drawBitmap(bitmapMask, 0, 0, paint);
        paint.setXfermode(null);

        return output;
    }

    /**
     * The view is laid out at its measured size so the drawing cache matches it. A copy is written
     * as PNG to tempImageFile. A failure to open or write the file is only logged, and the cache bitmap is
     * still returned.
     */
    public final Bitmap captureMaskLayout() {
        //capture mask layout
        maskLayout.setDrawingCacheEnabled(true);
        maskLayout.layout(0, 0, maskLayout.getMeasuredWidth(), maskLayout.getMeasuredHeight());
        // The returned bitmap belongs to the view's drawing cache, not to the caller.
        Bitmap maskLayoutBitmap = maskLayout.getDrawingCache();
        FileOutputStream os;
        try {
            os = new FileOutputStream(tempImageFile);
            // PNG keeps the alpha channel, so the transparent area outside the shape survives in
            // the file; PNG is lossless and ignores the quality value.
            maskLayoutBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return maskLayoutBitmap;
    }


    /**
     * Handles the five bottom buttons by view id.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {

        switch(view.getId()){
            // Cutimages opens on top with a fade, and this activity stays on the back stack
            // beneath it.
            case R.id.rel_cutpaste:
                bottomLayout.setVisibility(View.GONE);
                shapeList.setVisibility(View.GONE);

                Intent intent = new Intent(getApplicationContext(), Cutimages.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.rel_no:
                // resultBitmap is cleared before finishing so the caller sees null for a cancel.
                resultBitmap=null;
                finish();
                break;
            case R.id.rel_yes:
                // Every control and the panel are hidden before the result is composed.
                mainImageView.setVisibility(View.VISIBLE);
                shapeList.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                cutPasteView.setVisibility(View.GONE);
                shapeView.setVisibility(View.GONE);
                frameView.setVisibility(View.GONE);
                yesImageView.setVisibility(View.GONE);
                noButton.setVisibility(View.GONE);
                filterBtnView.setVisibility(View.GONE);
                // The result is chosen in priority order. A chosen frame, once a thumbnail was
                // picked, is laid over the main image; otherwise a visible mask cuts the main image
                // to the mask layout's shape; otherwise the main image's bitmap is used as is.
                if(frameChosen && ((BitmapDrawable)frameImageView.getDrawable()).getBitmap() != null){
                    resultBitmap = overlayBitmaps(((BitmapDrawable)mainImageView.getDrawable()).getBitmap(), ((BitmapDrawable)frameImageView.getDrawable()).getBitmap());
                    frameChosen = false;
                }else if(maskImageView.getVisibility() == View.VISIBLE){
                    // Example: a 720x720 mask layout and a 1080x1350 photo. The photo is stretched
                    // to 720x720 without keeping its aspect ratio, cut with DST_IN, and then
                    // passed to ImageUtils.trimTransparent.
                    maskBitmap = captureMaskLayout();
                    Bitmap tempBitmap = scaleBitmap(((BitmapDrawable)mainImageView.getDrawable()).getBitmap(),maskBitmap.getWidth(),maskBitmap.getHeight());
                    Bitmap mainBitmap = maskBitmap(tempBitmap,maskBitmap);
                    // The scaled copy can be recycled here because its pixels are already drawn
                    // into the separate output bitmap.
                    tempBitmap.recycle();
                    resultBitmap=ImageUtils.trimTransparent(mainBitmap);
                    mainBitmap.recycle();
                }else
                    resultBitmap = ((BitmapDrawable)mainImageView.getDrawable()).getBitmap();
                // With pendingEdit, the result travels through ImageUtils.croppedResult, falling
                // back to currentBitmap when resultBitmap is null, and resultBitmap is cleared.
                // Without it, resultBitmap keeps the composed image.
                if(ImageUtils.pendingEdit) {
                    ImageUtils.pendingEdit=false;
                    Intent intentEdit = new Intent();
                    intentEdit.setAction("fromedit");
                    sendBroadcast(intentEdit);

                    ImageUtils.croppedResult = resultBitmap!=null ? resultBitmap : currentBitmap;


                    resultBitmap=null;
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }else {
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            case R.id.rel_shape:
                // Opening waits 100 ms before ShapePanelOpenTask runs. When the panel closes while
                // the filter or frame mode was active, it opens again 300 ms later.
                // Whether opening or closing, the flags below leave shape as the active mode.
                if(bottomLayout.getVisibility() == View.GONE) {
                    new Handler().postDelayed(new ShapePanelOpenTask(this), 100);
                }
                else {
                    bottomLayout.startAnimation(scaleDownAnimation);
                    bottomLayout.setVisibility(View.GONE);
                    if(filterMode || frameMode) {
                        new Handler().postDelayed(new ShapePanelOpenTask(this), 300);
                    }
                }
                frameMode = false;
                filterMode = false;
                shapeChosen = true;
                break;
            case R.id.rel_frame:
                // Opening the frame panel hides the mask so confirm takes the frame path, and
                // clears the frame image so nothing is overlaid until a thumbnail sets one.
                if(bottomLayout.getVisibility() == View.GONE) {
                    frameChosen = true;
                    maskImageView.setVisibility(View.INVISIBLE);
                    maskLayout.setVisibility(View.GONE);
                    bottomLayout.startAnimation(scaleUpAnimation);
                    bottomLayout.setVisibility(View.VISIBLE);
                    shapeList.setVisibility(View.VISIBLE);
                    frameImageView.setVisibility(View.VISIBLE);
                    shapeList.setAdapter(new ThumbAdapter(getApplicationContext(), 3));
                    frameImageView.setImageBitmap(null);
                }else{
                    bottomLayout.startAnimation(scaleDownAnimation);
                    bottomLayout.setVisibility(View.GONE);
                    // The check reads the flags before they are reset below, so it sees the mode
                    // that was active before this press.
                    if(shapeChosen || filterMode) {
                        new Handler().postDelayed(new ShowPanelRunnable(this), 200);
                    }
                }
                frameMode = true;
                filterMode = false;
                shapeChosen = false;
                break;
            case R.id.rel_filterBtn:
                // Opening the filter panel puts currentBitmap back into the main view and hides
                // the frame and mask. Clearing frameChosen keeps confirm from overlaying a frame.
                if(bottomLayout.getVisibility() == View.GONE) {
                    frameImageView.setVisibility(View.GONE);
                    maskImageView.setVisibility(View.INVISIBLE);
                    maskLayout.setVisibility(View.INVISIBLE);
                    frameChosen = false;
                    bottomLayout.startAnimation(scaleUpAnimation);
                    bottomLayout.setVisibility(View.VISIBLE);
                    shapeList.setVisibility(View.VISIBLE);
                    shapeList.setAdapter(new ThumbAdapter(getApplicationContext(), 2));
                    mainImageView.setImageBitmap(currentBitmap);
                }else{
                    bottomLayout.startAnimation(scaleDownAnimation);
                    bottomLayout.setVisibility(View.GONE);
                    // As in the frame branch, this reads the previous mode before the flags are
                    // overwritten, and switches to the other panel after 200 ms.
                    if(shapeChosen || frameMode) {
                        new Handler().postDelayed(new HidePanelRunnable(this), 200);
                    }
                }
                frameMode = false;
                filterMode = true;
                shapeChosen = false;
                break;
        }


    }


    /**
     * Maps a filter thumbnail position to a filter and only installs it on gpuImage; nothing is
     * rendered here. Positions without a case (5, 6, 17, 20 to 25, and above 26) leave the current
     * filter in place. Example: position 3 gives a colour-burn blend using bg_1.jpg as its second
     * input. A null position throws when it is unboxed.
     */
    public void applyFilter(Integer position) {
        switch (position) {
            case 0:
                gpuImage.setFilter(createFilter(FilterType.HIGHLIGHT_SHADOW));
                break;
            case 1:
                gpuImage.setFilter(createFilter(FilterType.PIXELATION));
                break;
            case 2:
                gpuImage.setFilter(createFilter(FilterType.VIGNETTE));
                break;
            case 3:
                gpuImage.setFilter(createFilter(FilterType.BLEND_COLOR_BURN));
                break;
            case 4:
                gpuImage.setFilter(createFilter(FilterType.TONE_CURVE));
                break;
            case 7:
                gpuImage.setFilter(createFilter(FilterType.BRIGHTNESS));
                break;
            case 8:
                gpuImage.setFilter(createFilter(FilterType.INVERT));
                break;
            case 9:
                gpuImage.setFilter(createFilter(FilterType.HUE));
                break;
            case 10:
                gpuImage.setFilter(createFilter(FilterType.OPACITY));
                break;
            case 11:
                gpuImage.setFilter(createFilter(FilterType.POSTERIZE));
                break;
            case 12:
                gpuImage.setFilter(createFilter(FilterType.SHARPEN));
                break;
            case 13:
                gpuImage.setFilter(createFilter(FilterType.WHITE_BALANCE));
                break;
            case 14:
                gpuImage.setFilter(createFilter(FilterType.THREE_X_THREE_CONVOLUTION));
                break;
            case 15:
                gpuImage.setFilter(createFilter(FilterType.FILTER_GROUP));
                break;
            case 16:
                gpuImage.setFilter(createFilter(FilterType.SOBEL_EDGE_DETECTION));
                break;
            case 18:
                gpuImage.setFilter(createFilter(FilterType.SEPIA));
                break;
            case 19:
                gpuImage.setFilter(createFilter(FilterType.EMBOSS));
                break;
            case 26:
                gpuImage.setFilter(createFilter(FilterType.RGB));
                break;
        }
    }

    /**
     * Unlike scaleAndRecycle, this draws into a new ARGB_8888 bitmap through a scaled canvas with
     * bitmap filtering, and leaves the original untouched.
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap,
                                             int newWidth, int newHeight) {
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight,
                Bitmap.Config.ARGB_8888);
        float scaleX = newWidth / (float) originalBitmap.getWidth();
        float scaleY = newHeight / (float) originalBitmap.getHeight();
        Matrix scaleMatrix = new Matrix();
        // Each axis is scaled on its own, about the origin. Example: 1080x1350 to 720x720 gives
        // scaleX about 0.667 and scaleY about 0.533.
        scaleMatrix.setScale(scaleX, scaleY, 0, 0);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(originalBitmap, 0, 0, new Paint(
                Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }




}
