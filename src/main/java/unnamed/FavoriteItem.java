package unnamed;

/**
 * A favourite: the picture's PNG bytes and the path it was read from.
 */
public final class FavoriteItem {
    byte[] image;
    String path;

    public FavoriteItem(final byte[] image, final String path) {
        super();
        this.image = image;
        this.path = path;
    }
}
