package unnamed;

/**
 * One swatch of ColorList.
 */
public final class ColorItem {
    public final int color;

    public ColorItem(final int color) {
        super();
        this.color = color;
    }
}
