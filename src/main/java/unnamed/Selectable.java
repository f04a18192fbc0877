package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * A drawable on the canvas that can be hit, moved, scaled and turned. Each placement sets
 * GuideFlags against the screen-sized canvas.
 */
public final class Selectable extends StickerItem {
    /** How near, in pixels, a centre or edge must come to the canvas's to line up. */
    private static final float SNAP = 10;
    /** The smallest side, in pixels, a pinch may shrink the item to. */
    private static final float MIN_SIDE = 20;
    private Drawable drawable;
    private final int canvasWidth;
    private final int canvasHeight;
    private int width;
    private int height;

    public Selectable(final Drawable drawable, final Resources resources) {
        this.drawable = drawable;
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        this.canvasWidth = metrics.widthPixels;
        this.canvasHeight = metrics.heightPixels;
    }

    /** Fits the drawable inside the canvas, centred on (x, y) and not turned. */
    @Override
    public final void load(final Context context, final float x, final float y) {
        this.width = Math.max(1, this.drawable.getIntrinsicWidth());
        this.height = Math.max(1, this.drawable.getIntrinsicHeight());
        final float scale = Math.min((float) this.canvasWidth / this.width, (float) this.canvasHeight / this.height);
        this.centerX = x;
        this.centerY = y;
        this.scaleX = scale;
        this.scaleY = scale;
        this.rotation = 0;
        align();
    }

    /** Keeps the place, size and turn; only the picture changes. */
    @Override
    public final void setDrawable(final Drawable drawable) {
        this.drawable = drawable;
    }

    /** Takes the state unless it shrinks a side under MIN_SIDE pixels. */
    public final boolean updateState(final StickerState state) {
        if (this.width * Math.abs(state.scaleX) < MIN_SIDE || this.height * Math.abs(state.scaleY) < MIN_SIDE) {
            return false;
        }
        this.centerX = state.centerX;
        this.centerY = state.centerY;
        this.scaleX = state.scaleX;
        this.scaleY = state.scaleY;
        this.rotation = state.rotation;
        align();
        return true;
    }

    private void align() {
        final double w = this.width * Math.abs(this.scaleX);
        final double h = this.height * Math.abs(this.scaleY);
        final double cos = Math.abs(Math.cos(this.rotation));
        final double sin = Math.abs(Math.sin(this.rotation));
        // Half the width and height of the box around the turned picture.
        final float halfWidth = (float) (w * cos + h * sin) / 2;
        final float halfHeight = (float) (w * sin + h * cos) / 2;
        GuideFlags.centerHorizontal = near(this.centerX, this.canvasWidth / 2f);
        GuideFlags.centerVertical = near(this.centerY, this.canvasHeight / 2f);
        GuideFlags.leftEdge = near(this.centerX - halfWidth, 0);
        GuideFlags.topEdge = near(this.centerY - halfHeight, 0);
        GuideFlags.rightEdge = near(this.centerX + halfWidth, this.canvasWidth);
    }

    private static boolean near(final float a, final float b) {
        return Math.abs(a - b) <= SNAP;
    }

    public final boolean contains(final float x, final float y) {
        final double dx = x - this.centerX;
        final double dy = y - this.centerY;
        final double cos = Math.cos(this.rotation);
        final double sin = Math.sin(this.rotation);
        // The point turned back into the picture's own axes.
        return Math.abs(dx * cos + dy * sin) <= this.width * Math.abs(this.scaleX) / 2
                && Math.abs(dy * cos - dx * sin) <= this.height * Math.abs(this.scaleY) / 2;
    }

    @Override
    public final void draw(final Canvas canvas) {
        canvas.save();
        canvas.translate(this.centerX, this.centerY);
        canvas.rotate((float) Math.toDegrees(this.rotation));
        canvas.scale(this.scaleX, this.scaleY);
        this.drawable.setBounds(-this.width / 2, -this.height / 2, this.width - this.width / 2, this.height - this.height / 2);
        this.drawable.draw(canvas);
        canvas.restore();
    }
}
