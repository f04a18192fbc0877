/*
 * Holds a sticker view, a sticker and action flags, and calls performAction with them whenever run
 * is invoked. This lets the call be deferred.
 */
package unnamed;

import com.obmetra.photo.frame.teenpattiphotoframe.sticker.StickerView;

public final class StickerDrawRunnable implements Runnable {

    private Sticker sticker;
    private int actionFlags;
    private StickerView stickerView;

    public StickerDrawRunnable(StickerView stickerView, Sticker sticker, int actionFlags) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.actionFlags = actionFlags;
    }

    @Override
    public void run() {
       stickerView.performAction(sticker,actionFlags);
    }
}
