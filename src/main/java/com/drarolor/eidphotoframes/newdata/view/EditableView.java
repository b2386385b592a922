/*
 * Draws one bitmap through a matrix that touch moves, scales and rotates. Touch handling also
 * reports select, delete and panel requests to an EditableViewListener. The box used for hit
 * tests, the border and the delete mark is computed fresh from the matrix each time, so it always
 * matches what is drawn. A GestureDetector watches the same events for the double tap, and release
 * detaches the bitmap and the listener.
 */
package com.drarolor.eidphotoframes.newdata.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A photo layer of the poster: its bitmap drawn through a matrix that one finger moves and two
 * fingers scale and turn. A tap selects it and opens its panel, a tap on the corner mark of the
 * selected layer deletes it, and a double tap opens it in the photo editor.
 */
public class EditableView extends View {
    public interface EditableViewListener {
        void deleteView();

        void openEditor(EditableView editableView);

        void selectView(EditableView editableView);

        void showEditPanel(EditableView editableView);
    }

    /**
     * Package-private so the double-tap listener can reach it; without it, onTouchEvent declines
     * every touch.
     */
    EditableViewListener operationListener;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private boolean inEdit;
    private int bitmapAlpha = 255;
    private int shadowProgress;
    /**
     * The previous finger position, finger distance and angle in degrees; each move transforms by
     * the change since these values.
     */
    private float lastX, lastY, lastSpan, lastAngle;
    /**
     * The side, in pixels, of the square delete mark at the top-left of the bounds.
     */
    private static final float DELETE_MARK = 48;

    public EditableView(Context context) {
        super(context);
        // Software rendering, so the paint's shadow layer is drawn around the bitmap, which
        // hardware rendering does not do on all Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new DoubleTapGestureListener(this));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOperationListener(EditableViewListener listener) {
        this.operationListener = listener;
    }

    /** Places the bitmap in the middle of a width x height area, at most half its size. */
    public void placeIn(int width, int height) {
        // Needs a bitmap already set. The factor is capped at 1, so small bitmaps never grow. For
        // example, a 400x300 area and a 1000x500 bitmap give min(0.2, 0.3) = 0.2, so the bitmap
        // shows at 200x100, placed at (100, 100).
        float scale = Math.min(1.0F, Math.min(width / 2.0F / bitmap.getWidth(), height / 2.0F / bitmap.getHeight()));
        // setScale replaces any earlier transform, so placing resets moves, scaling and rotation.
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * The live matrix: a caller's change shows at the next draw.
     */
    public Matrix getImageMatrix() {
        return matrix;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * After this, onDraw draws nothing and onTouchEvent declines every touch.
     */
    public void release() {
        bitmap = null;
        operationListener = null;
    }

    public int getBitmapAlpha() {
        return bitmapAlpha;
    }

    public void setBitmapAlpha(int alpha) {
        this.bitmapAlpha = alpha;
        paint.setAlpha(alpha);
        invalidate();
    }

    public int getShadowProgress() {
        return shadowProgress;
    }

    public void setShadowProgress(int progress) {
        // Only stored; the shadow drawn changes only through setShadow or clearShadow.
        this.shadowProgress = progress;
    }

    public void setShadow(int radius) {
        // A black shadow with no offset, so it spreads evenly on all sides of the bitmap.
        paint.setShadowLayer(radius, 0, 0, Color.BLACK);
        invalidate();
    }

    public void clearShadow() {
        paint.clearShadowLayer();
        invalidate();
    }

    /**
     * The axis-aligned box around the transformed bitmap. Once the bitmap is rotated, this box is
     * larger than the image itself.
     */
    private RectF bounds() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            RectF rect = bounds();
            canvas.drawRect(rect, borderPaint);
            // The delete mark is drawn only while in edit, matching the only state in which a
            // touch on it deletes.
            canvas.drawRect(rect.left, rect.top, rect.left + DELETE_MARK, rect.top + DELETE_MARK, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || operationListener == null) {
            return false;
        }
        RectF rect = bounds();
        // Declining a down outside the bounds lets the touch reach the views beneath, and this
        // view then gets no more events from that gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !rect.contains(event.getX(), event.getY())) {
            return false;
        }
        // The gesture detector sees every event first, including a down that deletes.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A delete returns before select and before storing the position, so a deleted
                // layer is neither selected nor moved.
                if (inEdit && event.getX() < rect.left + DELETE_MARK && event.getY() < rect.top + DELETE_MARK) {
                    operationListener.deleteView();
                    return true;
                }
                operationListener.selectView(this);
                operationListener.showEditPanel(this);
                lastX = event.getX();
                lastY = event.getY();
                break;
            // Sets the baseline when a second finger lands, so the first two-finger move changes
            // nothing by itself.
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event), angle = angle(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    // With a zero baseline span, scaling is skipped rather than dividing by zero.
                    // For example, fingers moving from 100 to 200 apart double the size about
                    // their midpoint.
                    if (lastSpan > 0) {
                        matrix.postScale(span / lastSpan, span / lastSpan, midX, midY);
                    }
                    matrix.postRotate(angle - lastAngle, midX, midY);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    // One finger moves the bitmap by the distance since the previous event.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Takes the other of pointers 0 and 1 as the remaining finger, so the next
                // one-finger move starts from it and the bitmap does not jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        // atan2 takes y first; the result is in degrees, from -180 to 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
