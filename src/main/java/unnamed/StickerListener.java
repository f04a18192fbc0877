package unnamed;

import android.support.annotation.NonNull;

/**
 * Told when the user taps a sticker on StickerView.
 */
public interface StickerListener {
    void onStickerSelected(@NonNull Sticker sticker);
}
