package unnamed;

/**
 * Receives the colour ColorAdapter's user picked.
 */
public interface ColorSelectListener {
    void applyTextColor(int color);
}
