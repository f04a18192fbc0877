package unnamed;

/**
 * A frame: the thumbnail the pickers show and the image drawn over the photo.
 */
public final class FrameItem {
    public int thumbResId;
    public int imageResId;

    public FrameItem(final int thumbRes, final int imageRes) {
        super();
        this.thumbResId = thumbRes;
        this.imageResId = imageRes;
    }
}
