package unnamed;

/**
 * Told which sticker category row was tapped.
 */
public interface StickerCategoryListener {
    void onStickerCategorySelected(int position);
}
