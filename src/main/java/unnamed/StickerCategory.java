package unnamed;

/**
 * A sticker category: its label, which is also its asset folder, and its icon drawable.
 */
public final class StickerCategory {
    public final String name;
    public final int imageRes;

    public StickerCategory(final String name, final int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }
}
