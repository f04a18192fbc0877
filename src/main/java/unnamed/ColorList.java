/*
 * Thirty fixed colours; getCount and getItem let a grid adapter show them by position.
 */
package unnamed;

/**
 * The text colour palette, three rows of the ten-column grid; black first.
 */
public final class ColorList {
    private static final int[] COLORS = {
            0xFF000000, 0xFFFFFFFF, 0xFF808080, 0xFFC0C0C0, 0xFF404040, 0xFFFF0000, 0xFF800000, 0xFFFF8080, 0xFFFF8000, 0xFF804000,
            0xFFFFFF00, 0xFF808000, 0xFFFFFF80, 0xFF80FF00, 0xFF00FF00, 0xFF008000, 0xFF80FF80, 0xFF00FF80, 0xFF00FFFF, 0xFF008080,
            0xFF0080FF, 0xFF0000FF, 0xFF000080, 0xFF8080FF, 0xFF8000FF, 0xFF400080, 0xFFFF00FF, 0xFF800080, 0xFFFF0080, 0xFFFF80C0};

    public static int getCount() {
        return COLORS.length;
    }

    public static ColorItem getItem(final int position) {
        // A new ColorItem on every call; a position outside 0..29 throws
        // ArrayIndexOutOfBoundsException.
        return new ColorItem(COLORS[position]);
    }
}
