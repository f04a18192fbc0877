package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the photo and the rectangle the user drags over it, from the touch-down point to the
 * finger.
 */
public final class CropRectView extends ImageView {
    private final Paint paint = new Paint();
    private final RectF rect = new RectF();
    private float startX;
    private float startY;

    public CropRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(4.0f);
        this.paint.setColor(0xFFFFEB3B);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.startX = event.getX();
            this.startY = event.getY();
        }
        this.rect.set(Math.min(this.startX, event.getX()), Math.min(this.startY, event.getY()),
                Math.max(this.startX, event.getX()), Math.max(this.startY, event.getY()));
        invalidate();
        return true;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(this.rect, this.paint);
    }

    /**
     * The part of the photo under the rectangle; the whole photo when none lies over it or it is
     * empty (a tap, a thin drag or no touch).
     */
    public final Bitmap getCroppedBitmap() {
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        Matrix matrix = new Matrix();
        getImageMatrix().invert(matrix);
        float scale = (float) bitmap.getWidth() / drawable.getIntrinsicWidth();
        matrix.postScale(scale, scale);
        RectF mapped = new RectF();
        matrix.mapRect(mapped, this.rect);
        Rect crop = new Rect();
        mapped.round(crop);
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || crop.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }
}
