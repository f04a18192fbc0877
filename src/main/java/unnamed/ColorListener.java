package unnamed;

/**
 * Told which sticker category row was tapped.
 */
public interface ColorListener {
    void onStickerCategorySelected(int position);
}
