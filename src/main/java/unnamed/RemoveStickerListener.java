/*
 * On tap, removes the view's current sticker from its list, clears the selection and redraws. If
 * the sticker is not in the list, which includes the case where nothing is selected, it only logs.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;

import com.obmetra.photo.frame.teenpattiphotoframe.sticker.StickerView;

public final class RemoveStickerListener implements StickerActionListener {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
        // Do nothing
    }

    @Override
    public void onTapAction(StickerView stickerView, MotionEvent event) {
        final Sticker sticker = stickerView.currentSticker;

        if (stickerView.stickers.contains(sticker)) {
            stickerView.stickers.remove(sticker);
            // The selection is cleared so the view does not keep a reference to a sticker it no
            // longer draws.
            if (stickerView.currentSticker == sticker) {
                stickerView.currentSticker = null;
            }
            stickerView.invalidate();
        } else {
            Log.d("StickerView", "remove: the sticker is not in this StickerView");
        }
    }
}
