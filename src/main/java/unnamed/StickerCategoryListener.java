package unnamed;

/**
 * Told which sticker thumbnail was tapped.
 */
public interface StickerCategoryListener {
    void addSticker(int position);
}
