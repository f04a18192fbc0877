/*
 * An icon action that mirrors the current sticker horizontally about its own center on tap. It
 * does nothing on touch down and nothing when no sticker is selected.
 */
package unnamed;

import android.view.MotionEvent;

import com.obmetra.photo.frame.teenpattiphotoframe.sticker.StickerView;

public final class FlipActionListener implements StickerActionListener {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
        // Do nothing
    }

    @Override
    public void onTapAction(StickerView stickerView, MotionEvent event) {
        final Sticker currentSticker = stickerView.currentSticker;
        if (currentSticker != null) {
            // getCenter writes into the view's shared touchPoint. Scaling x by -1 about that point
            // keeps the center fixed, and a second tap restores the original. flipX records the
            // current mirrored state.
            currentSticker.getCenter(stickerView.touchPoint);
            currentSticker.matrix.postScale(-1, 1, stickerView.touchPoint.x, stickerView.touchPoint.y);
            currentSticker.flipX = !currentSticker.flipX;
            stickerView.invalidate();
        }
    }
}
