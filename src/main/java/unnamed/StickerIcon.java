/*
 * A drawable sticker used as an icon. It carries an action id, a size, touch coordinates and a
 * delegate, and forwards both action callbacks to that delegate.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.obmetra.photo.frame.teenpattiphotoframe.sticker.StickerView;

public final class StickerIcon extends StickerDrawable implements StickerActionListener {
    /**
     * Set from the constructor argument. iconSize starts at 30, and touchX and touchY start at
     * zero.
     */
    public int actionId = 0;
    public float iconSize = 30;
    /**
     * Optional. While it is null, both callbacks do nothing.
     */
    public StickerActionListener delegate;
    public float touchX;
    public float touchY;

    public StickerIcon(Drawable drawable, int actId) {
        super(drawable);
        this.actionId = actId;
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
        if (delegate != null) {
            delegate.onTouchDown(stickerView, event);
        }
    }

    @Override
    public void onTapAction(StickerView stickerView, MotionEvent event) {
        if (delegate != null) {
            delegate.onTapAction(stickerView, event);
        }
    }
}
