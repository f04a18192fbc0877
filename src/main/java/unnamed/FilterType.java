package unnamed;

/**
 * Orientation of the image on the renderer's quad.
 */
public enum FilterType {
    NORMAL
}
