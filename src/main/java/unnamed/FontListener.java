package unnamed;

/**
 * Receives the font row FontAdapter's user picked.
 */
public interface FontListener {
    void applyFont(int position);
}
