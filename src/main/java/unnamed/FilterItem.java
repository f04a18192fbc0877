package unnamed;

/**
 * One filter of the catalogue with its thumbnail; the id is its list position.
 */
public final class FilterItem {
    public final OriginalFilter filter;
    public final int imageRes;

    public FilterItem(final int id, final OriginalFilter filter, final int imageRes) {
        this.filter = filter;
        this.imageRes = imageRes;
    }
}
