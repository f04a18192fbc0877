/*
 * A zoom icon action that passes touch down to the sticker view's handleTouch. A tap does nothing.
 */
package unnamed;

import android.view.MotionEvent;

import com.obmetra.photo.frame.teenpattiphotoframe.sticker.StickerView;

public final class ZoomStickerListener implements StickerActionListener {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
        stickerView.handleTouch(event);
    }

    @Override
    public void onTapAction(StickerView stickerView, MotionEvent event) {
    }
}
