package unnamed;

/**
 * Receives the font row FontAdapter's user picked.
 */
public interface FilterListener {
    void applyFont(int position);
}
