package unnamed;

/**
 * The canvas that TouchHandler works on: finds the item under the fingers, selects it, and reads
 * and applies its StickerState.
 */
public interface StickerHost {
    /** The topmost item at point, or null. */
    Object findStickerAt(TouchPoint point);

    /** Selects stickerItem (null when the fingers leave). */
    void moveSticker(Object stickerItem, TouchPoint point);

    /** Returns false when the item refuses the state. */
    boolean applyStickerState(Object stickerItem, StickerState state, TouchPoint point);

    /** True where one finger should scale and turn the item about its centre instead of moving it. */
    boolean canDragSticker(TouchPoint point, Object stickerItem);

    void readStickerState(Object stickerItem, StickerState state);
}
