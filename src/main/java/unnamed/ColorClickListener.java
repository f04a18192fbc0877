/*
 * One listener per swatch; a tap passes the item's colour to the adapter's ColorSelectListener, so
 * that listener must be set before any swatch is tapped.
 */
package unnamed;

import android.view.View;

/**
 * Hands a tapped swatch's colour to the adapter's listener.
 */
public final class ColorClickListener implements View.OnClickListener {
    private ColorAdapter adapter;
    private ColorItem item;

    public ColorClickListener(final ColorAdapter adapter, final ColorItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.listener.applyTextColor(this.item.color);
    }
}
