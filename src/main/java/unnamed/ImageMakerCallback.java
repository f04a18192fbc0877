package unnamed;

/**
 * Told by FABRevealLayout when its secondary view has been revealed.
 */
public interface ImageMakerCallback {
    void onSecondaryViewRevealed();
}
