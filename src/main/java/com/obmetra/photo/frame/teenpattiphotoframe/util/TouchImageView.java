/*
 * Shows a drawable through one matrix whose scale is kept between the fitted size and five times
 * it. A pinch changes the scale about its focus, and a drag or fling moves the picture only while
 * zoomed. After every change, fit() corrects the translation and applies the matrix. A fling runs
 * an OverScroller from the origin, and computeScroll applies its per-frame deltas.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.OverScroller;

import unnamed.ScrollerHolder;

/**
 * An ImageView fitted to its size that zooms with a pinch (up to 5x), pans while zoomed and
 * flings through a ScrollerHolder. The picture is kept covering the view, or centred if smaller.
 */
public class TouchImageView extends ImageView {
    /**
     * The whole image transform; fit() clamps its translation after every change.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    /**
     * Relative to the fitted scale: 1 means the whole picture fits, kept within 1..5.
     */
    private float zoom = 1f;
    /**
     * Scroller position already applied, so each frame adds only the difference.
     */
    private int lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scroller = new ScrollerHolder(this, context).overScroller;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: zoom 4 and factor 1.5 give 6, clamped to 5, so the matrix scales by 5/4
                // = 1.25.
                float z = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), 5f));
                matrix.postScale(z / zoom, z / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = z;
                fit();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling; returning true lets the detector go on to
                // report scrolls and flings.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At zoom 1 the picture fits the view, so there is nothing to pan.
                if (zoom > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    fit();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (zoom > 1f) {
                    lastX = lastY = 0;
                    // Bounds are wide enough that the fling's own velocity decides where it stops;
                    // fit() does the clamping.
                    scroller.fling(0, 0, (int) vx, (int) vy, -100000, 100000, -100000, 100000);
                    postInvalidateOnAnimation();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Pans are skipped while a pinch runs, so two fingers don't also move the picture.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            matrix.postTranslate(scroller.getCurrX() - lastX, scroller.getCurrY() - lastY);
            lastX = scroller.getCurrX();
            lastY = scroller.getCurrY();
            fit();
            // Asks for frames until the scroller reports it is finished.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /** Fits the whole picture in the view, unzoomed. */
    private void reset() {
        Drawable d = getDrawable();
        // Before layout the width is 0 and no fitted scale can be computed.
        if (d != null && getWidth() > 0) {
            // Example: a 1000 x 1000 view and a 2000 x 1000 image give 0.5, a 1000 x 500 picture
            // that fit() centres vertically.
            float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            matrix.setScale(s, s);
            zoom = 1f;
            fit();
        }
    }

    private void fit() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        matrix.postTranslate(shift(r.left, r.width(), getWidth()), shift(r.top, r.height(), getHeight()));
        setImageMatrix(matrix);
    }

    /** The move that centres a side smaller than the view, or else keeps the view covered. */
    private static float shift(float start, float size, float view) {
        // Example with view 1000: width 800 at left 50 moves by 100 - 50 = 50; width 2000 at left
        // -1500 moves by 500, bringing its right edge to 1000.
        return (size < view ? (view - size) / 2 : Math.min(0, Math.max(start, view - size))) - start;
    }
}
