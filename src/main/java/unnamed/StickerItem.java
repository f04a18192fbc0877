package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Something CanvasTouchView draws and moves: its centre, scales and rotation (radians).
 */
public abstract class StickerItem {
    protected float centerX;
    protected float centerY;
    protected float scaleX = 1;
    protected float scaleY = 1;
    protected float rotation;

    public final float getCenterX() {
        return this.centerX;
    }

    public final float getCenterY() {
        return this.centerY;
    }

    public final float getScaleX() {
        return this.scaleX;
    }

    public final float getScaleY() {
        return this.scaleY;
    }

    public final float getRotation() {
        return this.rotation;
    }

    /** Places the item with its centre at (x, y). */
    public abstract void load(Context context, float x, float y);

    public abstract void setDrawable(Drawable drawable);

    public abstract void draw(Canvas canvas);
}
