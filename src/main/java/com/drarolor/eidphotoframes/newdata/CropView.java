/*
 * Lets the user trace a closed outline over a bitmap with a finger and turns that outline into a
 * cut-out image. onTouch appends each touch position to the static points list until the trace
 * comes back near its first point or a long enough stroke ends. It then closes the loop and shows
 * the crop activity's done and reset buttons. onDraw redraws the bitmap and the outline from that
 * list on every invalidate; buildMask later reads the same list to mask the bitmap, and clearCrop
 * empties it so tracing can start over.
 */
package com.drarolor.eidphotoframes.newdata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CropView extends View implements View.OnTouchListener {


    /**
     * Static, so the traced outline is shared by every CropView and outlives a single instance;
     * the constructor replaces it with an empty list.
     */
    public static List<Point> points;
    /**
     * Mutable touch position; onTouch stores whole-pixel values, truncated from the event
     * coordinates, in the float fields.
     */
    class Point {
        final CropView outer;
        float x;
        float y;

        Point(CropView view) {
            this.outer = view;
        }

        @Override
        public final String toString()
        {
            return x + ", " + y;
        }
    }
    int step = 2;
    /**
     * True while touches still extend the outline; set false once the loop is closed, after which
     * touches add nothing until clearCrop.
     */
    boolean collecting = true;
    /**
     * First point of the trace, used to detect when the finger comes back and appended again to
     * close the loop.
     */
    Point startPoint = null;
    private RectF bandRect;
    private Paint linePaint;
    Matrix matrix;
    Path path;
    PointF lastPoint;
    BitmapShader shader;
    Paint shaderPaint;
    Paint fillPaint;
    Paint strokePaint;
    boolean touching;

    Point endPoint = null;
    boolean hasStart = false;
    Bitmap image;
    Context context ;
    private int bandHeight = 100;

    public CropView(Context context, Bitmap image) {
        super(context);
        path = new Path();
        this.touching = false;
        this.bandRect = new RectF();
        this.image = image;
        this.context = context;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setDither(true);
        this.linePaint.setStyle(Style.STROKE);
        this.linePaint.setPathEffect(new DashPathEffect(new float[] {10, 20}, 0));
        this.linePaint.setStrokeWidth(4);
        this.linePaint.setColor(Color.WHITE);
        setOnTouchListener(this);
        points = new ArrayList<Point>();
        hasStart = false;
    }

    // True when the current point lies within 3px of the start point and enough points were collected
    private static boolean isTooClose(Point start, Point current)
    {
        // Both windows are exclusive and truncated to int: with current (102,101) the x window is
        // 99..105 and the y window 98..104, so a start at (100,100) counts as close, while a start
        // at (99,100) does not because 99 >= 99.
        int minY = (int)(current.y - 3.0F);
        int maxY = (int)(current.y + 3.0F);
        if (!((int)(current.x - 3.0F) >= start.x) && !(start.x >= (int)(current.x + 3.0F)))
        {
            // The size check stops the first few points, which lie next to the start by nature,
            // from closing the loop at once.
            if (!(minY >= start.y) && !(start.y >= maxY) && points.size() >= 10)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the traced outline as a blurred mask, keeps the image only inside it, and stores the
     * trimmed cut-out in ImageUtils.croppedResult.
     */
    public final void buildMask()
    {

        Bitmap maskBitmap = Bitmap.createBitmap(Cutimages.sourceBitmap.getWidth(), Cutimages.sourceBitmap.getHeight(), this.image.getConfig());
        Canvas maskCanvas = new Canvas(maskBitmap);
        Paint maskPaint = new Paint();
        maskPaint.setColor(Color.RED);
        // A default (fill) paint with a 20px normal blur gives the mask soft edges; only its alpha
        // matters for the SRC_IN step below.
        maskPaint.setMaskFilter(new BlurMaskFilter(20.0F, BlurMaskFilter.Blur.NORMAL));
        bandRect.top = this.bandHeight;
        bandRect.bottom = (this.bandRect.top + this.bandHeight / 2);
        bandRect.left = 0.0F;
        bandRect.right = 10.0F;
        Path maskPath = new Path();
        for (int i = 0; i < points.size(); i++)
        {
            maskPath.lineTo((points.get(i)).x, (points.get(i)).y);
        }
        maskCanvas.drawPath(maskPath, maskPaint);
        // SRC_IN keeps image pixels only where the mask already has alpha, scaled by that alpha,
        // so everything outside the outline stays fully transparent for trimTransparent to cut
        // away.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskCanvas.drawBitmap(this.image, 0.0F, 0.0F, maskPaint);
        ImageUtils.croppedResult = ImageUtils.trimTransparent(maskBitmap);
    }

    /**
     * Returns the view to its initial state so a new outline can be traced; hiding the done and
     * reset buttons is left to the caller.
     */
    public final void clearCrop() {
        points.clear();
        this.linePaint.setColor(Color.WHITE);
        this.linePaint.setStyle(Style.STROKE);
        this.collecting = true;
        this.startPoint = null;
        this.endPoint = null;
        this.hasStart = false;
        this.path.reset();
        invalidate();
    }

    public void onDraw(Canvas canvas) {


        canvas.drawBitmap(this.image, 0, 0, null);

        boolean first = true;
        // The path is rebuilt from points on every draw, pairing entries as the control and end
        // points of quadratic segments: with five points it is moveTo p0, quadTo(p2, p3), lineTo
        // p4, so p1 is not part of the drawn curve.
        this.path = new Path();
        for (int i = 0; i < points.size(); i += 2) {
            Point point1 = points.get(i);
            if (first) {
                this.path.moveTo(point1.x, point1.y);
                first = false;
            }
            else if (i < points.size() - 1) {
                Point point2 = points.get(i + 1);
                this.path.quadTo(point1.x, point1.y, point2.x, point2.y);
            }
            else {
                this.endPoint = points.get(i);
                this.path.lineTo(point1.x, point1.y);
            }
        }
        canvas.drawPath(this.path, this.linePaint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is exactly the bitmap's size and the bitmap is drawn at the origin, so touch
        // coordinates match bitmap pixels one to one.
        setMeasuredDimension(this.image.getWidth(), this.image.getHeight());
    }


    /**
     * Every touch event adds one point while collecting. Lifting the finger closes the loop only
     * if more than 12 points were gathered; with fewer, collecting stays on and the next stroke
     * continues the same outline.
     */
    public boolean onTouch(View view, MotionEvent event)
    {
        Point point = new Point(this);
        point.x = ((int)event.getX());
        point.y = ((int)event.getY());
        if (this.collecting)
        {
            if (!this.hasStart) {
                points.add(point);
            } else if (isTooClose(this.startPoint, point)) {
                // The start point is appended instead of the current one so the outline ends
                // exactly where it began.
                points.add(this.startPoint);
                this.collecting = false;
                Cutimages.doneButton.setVisibility(View.VISIBLE);
                Cutimages.resetButton.setVisibility(View.VISIBLE);
            } else {
                points.add(point);
            }
            if (!this.hasStart)
            {
                this.startPoint = point;
                this.hasStart = true;
            }
        }
        invalidate();

        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            this.endPoint = point;
            if (this.collecting)
            {
                if ((points.size() > 12) && (!isTooClose(this.startPoint, this.endPoint)))
                {
                    this.collecting = false;
                    points.add(this.startPoint);
                    Cutimages.doneButton.setVisibility(View.VISIBLE);
                    Cutimages.resetButton.setVisibility(View.VISIBLE);

                }
            }
        }

        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE: {
                this.touching = true;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_DOWN:
            {
                this.touching = true;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                this.touching = false;
                invalidate();
                break;
            }

        }

        this.lastPoint = new PointF();
        this.lastPoint.x = event.getX();
        this.lastPoint.y = event.getY();
        this.matrix = new Matrix();
        this.shader = new BitmapShader(image, TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.shaderPaint = new Paint();
        this.shaderPaint.setShader(this.shader);
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Style.STROKE);
        this.strokePaint.setStrokeWidth(2);
        this.strokePaint.setColor(Color.WHITE);
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Style.FILL);
        this.fillPaint.setStrokeWidth(2);
        this.fillPaint.setColor(Color.BLACK);

        // Returning true consumes the event, which keeps the later MOVE and UP events of the
        // gesture coming to this listener.
        return true;
    }

}
