package unnamed;

/**
 * Where the fingers are: their mid-point, how many count (one or two), and the span and angle
 * (radians) from the first to the second.
 */
public final class TouchPoint {
    public float x;
    public float y;
    public int count;
    public float span;
    public float angle;

    public final void set(final TouchPoint other) {
        this.x = other.x;
        this.y = other.y;
        this.count = other.count;
        this.span = other.span;
        this.angle = other.angle;
    }

    final void set(final float ax, final float ay, final float bx, final float by, final int count) {
        this.x = (ax + bx) / 2;
        this.y = (ay + by) / 2;
        this.count = count;
        this.span = (float) Math.hypot(bx - ax, by - ay);
        this.angle = (float) Math.atan2(by - ay, bx - ax);
    }
}
