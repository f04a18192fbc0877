package unnamed;

/**
 * The alignment guides the photo's last placement lines up with, set by Selectable.
 */
public final class GuideFlags {
    /** The photo's centre is on the canvas's vertical middle line. */
    public static boolean centerHorizontal;
    /** The photo's centre is on the canvas's horizontal middle line. */
    public static boolean centerVertical;
    public static boolean leftEdge;
    public static boolean topEdge;
    public static boolean rightEdge;
}
