package unnamed;

/**
 * Takes a pick from the filter list (MagicAdapter); position 0 is the "none" row.
 */
public interface FilterListener {
    void applyFilter(int position);
}
