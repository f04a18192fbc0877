package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * Something StickerView draws over its children, placed by matrix. Its own coordinates run from
 * (0, 0) to (getWidth(), getHeight()).
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    /** Mirrored left-right / top-bottom. */
    public boolean flipX;
    public boolean flipY;

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    @NonNull
    public abstract Drawable getDrawable();

    public Sticker setMatrix(final Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    /** The centre of the sticker in the view's coordinates. */
    public void getCenter(final PointF point) {
        final float[] center = new float[]{getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        point.set(center[0], center[1]);
    }

    /** Whether the view point (x, y) falls on the sticker. */
    public boolean contains(final float x, final float y) {
        final Matrix inverse = new Matrix();
        final float[] point = new float[]{x, y};
        matrix.invert(inverse);
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
