package unnamed;

/**
 * An item's place on the canvas as TouchHandler reads and changes it. rotation is in radians.
 */
public final class StickerState {
    public float centerX;
    public float centerY;
    public float scale;
    public float scaleX;
    public float scaleY;
    public float rotation;
    /** A pinch may change the scale. */
    public boolean scalable;
    public boolean flipped;
    public boolean unflipped;
}
