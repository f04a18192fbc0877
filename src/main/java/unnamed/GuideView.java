/*
 * Overlay that draws cyan alignment lines, 4 px wide. showGuides stores five flags (vertical
 * middle, horizontal middle, left, top and right edge) and redraws only when one of them changes.
 * onDraw draws a full-length line across the view for each flag that is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Arrays;

/**
 * Draws an alignment line for each guide that is on: the middle lines and the left, top and right
 * edges.
 */
public final class GuideView extends View {
    private final Paint paint = new Paint();
    /**
     * Index order matches showGuides' parameters and onDraw's checks: 0 vertical middle line, 1
     * horizontal middle line, 2 left, 3 top, 4 right.
     */
    private final boolean[] guides = new boolean[5];

    public GuideView(final Context context) {
        super(context);
        this.paint.setColor(Color.CYAN);
        this.paint.setStrokeWidth(4);
    }

    public final void showGuides(final boolean centerHorizontal, final boolean centerVertical,
                                 final boolean leftEdge, final boolean topEdge, final boolean rightEdge) {
        final boolean[] next = {centerHorizontal, centerVertical, leftEdge, topEdge, rightEdge};
        // Calls that repeat the current flags cause no redraw.
        if (!Arrays.equals(next, this.guides)) {
            // Copies into the existing array, because guides is final.
            System.arraycopy(next, 0, this.guides, 0, next.length);
            invalidate();
        }
    }

    public final void clearGuides() {
        showGuides(false, false, false, false, false);
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        final float w = getWidth();
        final float h = getHeight();
        // Edge lines sit half a stroke inside so all of them shows.
        final float edge = 2;
        if (this.guides[0]) {
            // centerHorizontal draws the vertical line at x = w / 2, for example x = 540 in a view
            // 1080 wide.
            canvas.drawLine(w / 2, 0, w / 2, h, this.paint);
        }
        if (this.guides[1]) {
            // centerVertical draws the horizontal line at y = h / 2.
            canvas.drawLine(0, h / 2, w, h / 2, this.paint);
        }
        if (this.guides[2]) {
            canvas.drawLine(edge, 0, edge, h, this.paint);
        }
        if (this.guides[3]) {
            canvas.drawLine(0, edge, w, edge, this.paint);
        }
        if (this.guides[4]) {
            // The right edge line sits at w - 2, for example x = 1078 in a view 1080 wide.
            canvas.drawLine(w - edge, 0, w - edge, h, this.paint);
        }
    }
}
