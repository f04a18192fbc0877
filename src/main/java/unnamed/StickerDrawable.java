/*
 * Draws a drawable as a Sticker: draw applies the sticker's matrix, then paints the drawable over
 * its intrinsic bounds, so the base class's contains and getCenter agree with what is shown.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * A picture sticker: the drawable at its intrinsic size, placed by matrix.
 */
public class StickerDrawable extends Sticker {
    private final Drawable drawable;

    public StickerDrawable(final Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        // Save and restore keep the matrix from reaching later drawing on the same canvas.
        canvas.save();
        canvas.concat(this.matrix);
        this.drawable.setBounds(0, 0, getWidth(), getHeight());
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }
}
