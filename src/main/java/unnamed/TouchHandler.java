package unnamed;

import android.view.MotionEvent;

/**
 * Turns one-finger drags and two-finger pinches and turns into StickerState changes of the item
 * the gesture started on, so that the item stays under the fingers. Where the host's
 * canDragSticker is true, one finger scales and turns the item about its centre instead.
 */
public final class TouchHandler<T> {
    private final StickerHost host;
    private final StickerState origin = new StickerState();
    private final StickerState next = new StickerState();
    private final TouchPoint start = new TouchPoint();
    private final TouchPoint current = new TouchPoint();
    private T item;
    private boolean aroundCenter;

    public TouchHandler(final StickerHost host) {
        this.host = host;
    }

    @SuppressWarnings("unchecked")
    public final boolean onTouch(final MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.aroundCenter = false;
                measure(event);
                this.item = (T) this.host.findStickerAt(this.current);
                this.host.moveSticker(this.item, this.current);
                if (this.item != null) {
                    this.aroundCenter = this.host.canDragSticker(this.current, this.item);
                    anchor(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (this.item != null) {
                    anchor(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.item != null) {
                    measure(event);
                    if (this.current.count != this.start.count) {
                        anchor(event);
                    } else {
                        place();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The fingers left change their order: start again from the next move.
                this.start.count = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.item != null) {
                    this.item = null;
                    this.host.moveSticker(null, this.current);
                    return true;
                }
                break;
        }
        return this.item != null;
    }

    /** Starts the gesture again from the item's present state and the fingers' present place. */
    private void anchor(final MotionEvent event) {
        this.host.readStickerState(this.item, this.origin);
        measure(event);
        this.start.set(this.current);
    }

    private void measure(final MotionEvent event) {
        final float x = event.getX(0);
        final float y = event.getY(0);
        if (event.getPointerCount() > 1) {
            this.current.set(x, y, event.getX(1), event.getY(1), 2);
        } else if (this.aroundCenter) {
            this.current.set(this.origin.centerX, this.origin.centerY, x, y, 1);
        } else {
            this.current.set(x, y, x, y, 1);
        }
    }

    /** Scales and turns the item about the fingers' mid-point as they spread and turn. */
    private void place() {
        final float factor = this.origin.scalable && this.start.span > 0 ? this.current.span / this.start.span : 1;
        final float turn = this.current.angle - this.start.angle;
        final float cos = (float) Math.cos(turn) * factor;
        final float sin = (float) Math.sin(turn) * factor;
        final float dx = this.origin.centerX - this.start.x;
        final float dy = this.origin.centerY - this.start.y;
        this.next.centerX = this.current.x + dx * cos - dy * sin;
        this.next.centerY = this.current.y + dx * sin + dy * cos;
        this.next.scale = this.origin.scale * factor;
        this.next.scaleX = this.origin.scaleX * factor;
        this.next.scaleY = this.origin.scaleY * factor;
        this.next.rotation = this.origin.rotation + turn;
        this.host.applyStickerState(this.item, this.next, this.current);
    }
}
