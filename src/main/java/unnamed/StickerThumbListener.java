package unnamed;

/**
 * Told which sticker thumbnail was tapped.
 */
public interface StickerThumbListener {
    void addSticker(int position);
}
