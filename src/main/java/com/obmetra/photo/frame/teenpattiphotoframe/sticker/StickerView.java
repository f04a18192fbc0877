/*
 * Keeps a list of stickers, each placed by its own matrix, and one current sticker that gets the
 * border and the corner icons. The down event settles who owns the whole gesture: startTouch picks
 * an icon or the topmost sticker, and if it finds neither, every event of that gesture goes to the
 * children. Once a gesture is taken, one finger drags the sticker after the touch slop and two
 * fingers zoom and turn it about their midpoint. If an icon was hit, that icon gets the moves and
 * the lift instead. Each move rebuilds the matrix from startMatrix, so startMatrix, downX/downY
 * and touchPoint are shared state that every new phase of a gesture resets.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ZoomStickerListener;
import unnamed.FlipActionListener;
import unnamed.RemoveStickerListener;
import unnamed.Sticker;
import unnamed.StickerActionListener;
import unnamed.StickerDrawRunnable;
import unnamed.StickerListener;
import unnamed.StickerIcon;

/**
 * Draws its stickers over its children; the current one gets a border and the delete, flip and
 * zoom icons. A touch that lands on a sticker or an icon is handled here, any other goes on to
 * the children.
 */
public class StickerView extends FrameLayout {
    /** performAction flag: place the sticker in the middle of the view. */
    private static final int CENTER = 1;

    /**
     * Drawn in list order and hit-tested last-wins, so a later sticker is both drawn above and
     * picked before an earlier one.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Null hides the border and icons; performAction sets it, and every down that hits or misses a
     * sticker replaces it.
     */
    public Sticker currentSticker;
    /**
     * Pivot for a two-finger or zoom-icon turn; a constrained drag also reuses it to hold the
     * sticker's centre.
     */
    public final PointF touchPoint = new PointF();
    /**
     * When true, a one-finger drag keeps the sticker's centre inside the view's bounds.
     */
    public boolean constrained;
    public StickerListener stickerListener;
    private final List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();
    /**
     * Four mapped corners as x,y pairs in the order top left, top right, bottom left, bottom
     * right; an icon's actionId picks the pair.
     */
    private final float[] corners = new float[8];
    /**
     * The sticker's matrix when the current drag or pinch began; each move starts again from it,
     * so changes never compound.
     */
    private final Matrix startMatrix = new Matrix();
    private final int touchSlop;
    /**
     * Icon under the down point, or null; while set, the rest of the gesture goes to it.
     */
    private StickerIcon currentIcon;
    /**
     * While true no down is taken, so every touch passes to the children.
     */
    private boolean locked;
    private boolean interactive;
    /**
     * Fixed once per gesture, on the down.
     */
    private boolean handling;
    /**
     * Set once a drag passes the slop or a second finger lands; a lift with it still false counts
     * as a tap.
     */
    private boolean moved;
    private float downX;
    private float downY;
    private float startDistance;
    private float startAngle;

    public StickerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // How far one finger must travel before a touch counts as a drag rather than a tap.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2);
        this.borderPaint.setColor(0xFF00B0FF);
        // actionId is the corner the icon sits at: 0 top left, 1 top right, 3 bottom right.
        addIcon(R.drawable.sticker_ic_delete, 0, new RemoveStickerListener());
        addIcon(R.drawable.sticker_ic_flip, 1, new FlipActionListener());
        addIcon(R.drawable.sticker_ic_zoom, 3, new ZoomStickerListener());
    }

    private void addIcon(final int drawable, final int corner, final StickerActionListener listener) {
        final StickerIcon icon = new StickerIcon(ContextCompat.getDrawable(getContext(), drawable), corner);
        icon.delegate = listener;
        this.icons.add(icon);
    }

    public void addSticker(final Sticker sticker) {
        // Before layout the width and height are 0, which would make performAction's fit scale 0,
        // so the sticker is posted with the same flag to run later from the message queue.
        if (ViewCompat.isLaidOut(this)) {
            performAction(sticker, CENTER);
        } else {
            post(new StickerDrawRunnable(this, sticker, CENTER));
        }
    }

    /** Fits the sticker into half the view, places it as flags say, adds and selects it. */
    public void performAction(final Sticker sticker, final int flags) {
        // Example: a 1000 x 800 view and a 400 x 200 sticker give min(500/400, 400/200) = 1.25, so
        // the sticker becomes 500 x 250 and centring moves it by (250, 275).
        final float scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        // setScale replaces whatever matrix the sticker had before.
        sticker.matrix.setScale(scale, scale);
        if ((flags & CENTER) != 0) {
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        }
        // Added last, so it is drawn on top and wins hit tests.
        this.stickers.add(sticker);
        this.currentSticker = sticker;
        invalidate();
    }

    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    /** While true (a capture is running) no border and no icons are drawn. */
    public void setInteractive(final boolean interactive) {
        this.interactive = interactive;
        invalidate();
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // Children are drawn first, so every sticker sits over them.
        super.dispatchDraw(canvas);
        for (final Sticker sticker : this.stickers) {
            sticker.draw(canvas);
        }
        if (this.currentSticker == null || this.interactive) {
            return;
        }
        placeIcons();
        this.borderPath.reset();
        // The path visits corners 0, 1, 3, 2 so its edges go round the quad instead of crossing
        // it.
        this.borderPath.moveTo(this.corners[0], this.corners[1]);
        this.borderPath.lineTo(this.corners[2], this.corners[3]);
        this.borderPath.lineTo(this.corners[6], this.corners[7]);
        this.borderPath.lineTo(this.corners[4], this.corners[5]);
        this.borderPath.close();
        canvas.drawPath(this.borderPath, this.borderPaint);
        for (final StickerIcon icon : this.icons) {
            final float size = icon.iconSize;
            // Bounds are a square of side 2 * iconSize centred on the corner; startTouch tests a
            // circle of the same radius.
            icon.getDrawable().setBounds((int) (icon.touchX - size), (int) (icon.touchY - size), (int) (icon.touchX + size), (int) (icon.touchY + size));
            icon.getDrawable().draw(canvas);
        }
    }

    /** Maps the current sticker's corners and puts each icon on its corner (a flip keeps the sides). */
    private void placeIcons() {
        final float h = this.currentSticker.getHeight();
        // Example: width 200 with flipX gives left 200 and right 0, swapping the two x values
        // before mapping.
        final float left = this.currentSticker.flipX ? this.currentSticker.getWidth() : 0;
        final float right = this.currentSticker.getWidth() - left;
        final float[] c = this.corners;
        c[0] = left; c[1] = 0; c[2] = right; c[3] = 0; c[4] = left; c[5] = h; c[6] = right; c[7] = h;
        // Maps the array in place from sticker to view coordinates.
        this.currentSticker.matrix.mapPoints(c);
        for (final StickerIcon icon : this.icons) {
            icon.touchX = c[icon.actionId * 2];
            icon.touchY = c[icon.actionId * 2 + 1];
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Locked or no hit leaves handling false, so this down and every later event of the
            // gesture go to super.
            this.handling = !this.locked && startTouch(event);
        }
        if (!this.handling) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger starts a pinch; a third resets nothing, and moves keep
                // using pointers 0 and 1.
                if (this.currentIcon == null && event.getPointerCount() == 2) {
                    // Marks the gesture moved so the final lift is not reported as a tap.
                    this.moved = true;
                    this.startMatrix.set(this.currentSticker.matrix);
                    this.touchPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    this.startDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    this.startAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (this.currentIcon == null) {
                    // the finger left down drags on from where it is
                    final int index = event.getActionIndex() == 0 ? 1 : 0;
                    this.downX = event.getX(index);
                    this.downY = event.getY(index);
                    // A fresh start matrix and down point let the remaining finger drag on without
                    // a jump.
                    this.startMatrix.set(this.currentSticker.matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.currentIcon != null) {
                    // The icon gets every move through onTouchDown.
                    this.currentIcon.onTouchDown(this, event);
                } else if (event.getPointerCount() > 1) {
                    zoomTurn(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)), angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                } else if (this.moved || distance(this.downX, this.downY, event.getX(), event.getY()) > this.touchSlop) {
                    this.moved = true;
                    this.currentSticker.matrix.set(this.startMatrix);
                    // The offset from the down point is applied to the start matrix, not to the
                    // previous frame.
                    this.currentSticker.matrix.postTranslate(event.getX() - this.downX, event.getY() - this.downY);
                    if (this.constrained) {
                        this.currentSticker.getCenter(this.touchPoint);
                        // Example: view width 1000 and centre x 1100 give min(1000, 1100) - 1100 =
                        // -100, which puts the centre on the edge; a centre already inside moves
                        // by 0.
                        this.currentSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), this.touchPoint.x)) - this.touchPoint.x, Math.max(0, Math.min(getHeight(), this.touchPoint.y)) - this.touchPoint.y);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (this.currentIcon != null) {
                    this.currentIcon.onTapAction(this, event);
                } else if (!this.moved && this.stickerListener != null) {
                    this.stickerListener.onStickerSelected(this.currentSticker);
                }
                break;
            default:
                break;
        }
        // Every event of a taken gesture is consumed, so the children see none of it.
        return true;
    }

    /** On a down, picks the icon or the topmost sticker under the finger; false when none. */
    private boolean startTouch(final MotionEvent event) {
        // Resets the per-gesture state before the hit tests.
        this.currentIcon = null;
        this.moved = false;
        this.downX = event.getX();
        this.downY = event.getY();
        if (this.currentSticker != null) {
            // Recomputes icon spots, since no draw may have run since the matrix last changed.
            placeIcons();
            // No break: when circles overlap, the last icon in the list that holds the point wins.
            for (final StickerIcon icon : this.icons) {
                if (distance(icon.touchX, icon.touchY, this.downX, this.downY) <= icon.iconSize) {
                    this.currentIcon = icon;
                }
            }
        }
        if (this.currentIcon != null) {
            this.currentIcon.onTouchDown(this, event);
            return true;
        }
        Sticker hit = null;
        // Last hit wins, matching the topmost sticker in draw order.
        for (final Sticker sticker : this.stickers) {
            if (sticker.contains(this.downX, this.downY)) {
                hit = sticker;
            }
        }
        // A miss clears the selection, which hides the border and icons on the next draw.
        this.currentSticker = hit;
        invalidate();
        if (hit != null) {
            this.startMatrix.set(hit.matrix);
        }
        return hit != null;
    }

    /** Zooms and turns the current sticker about its centre towards the finger (the zoom icon). */
    public void handleTouch(final MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.startMatrix.set(this.currentSticker.matrix);
            this.currentSticker.getCenter(this.touchPoint);
            // The pivot is the sticker's centre, and distance and angle run from it to the finger.
            this.startDistance = distance(this.touchPoint.x, this.touchPoint.y, event.getX(), event.getY());
            this.startAngle = angle(this.touchPoint.x, this.touchPoint.y, event.getX(), event.getY());
        } else {
            zoomTurn(distance(this.touchPoint.x, this.touchPoint.y, event.getX(), event.getY()), angle(this.touchPoint.x, this.touchPoint.y, event.getX(), event.getY()));
        }
    }

    /** Scales by distance / startDistance and turns by angle - startAngle about touchPoint. */
    private void zoomTurn(final float distance, final float angle) {
        // Example: startDistance 100 and distance 150 give a scale of 1.5; an angle going from 0
        // to 90 turns the sticker 90 degrees.
        final float scale = distance / this.startDistance;
        this.currentSticker.matrix.set(this.startMatrix);
        this.currentSticker.matrix.postScale(scale, scale, this.touchPoint.x, this.touchPoint.y);
        this.currentSticker.matrix.postRotate(angle - this.startAngle, this.touchPoint.x, this.touchPoint.y);
        invalidate();
    }

    private static float distance(final float x1, final float y1, final float x2, final float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(final float x1, final float y1, final float x2, final float y2) {
        // Degrees in -180..180; crossing ±180 makes the difference jump by 360, which is the same
        // turn.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
