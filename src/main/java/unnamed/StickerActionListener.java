/*
 * Two callbacks that sticker icon actions implement. Each receives the sticker view and the motion
 * event. Flip, remove and zoom each implement them, and StickerIcon forwards both to its delegate.
 */
package unnamed;

import android.view.MotionEvent;

import com.obmetra.photo.frame.teenpattiphotoframe.sticker.StickerView;

public interface StickerActionListener {

    void onTouchDown(StickerView stickerView, MotionEvent event);

    void onTapAction(StickerView stickerView, MotionEvent event);

}
