/*
 * Click handler for one row of the filter list; it passes the row's fixed position to the
 * adapter's FilterListener.
 */
package unnamed;

import android.view.View;

/**
 * Hands a filter row's position to the adapter's listener.
 */
public final class MagicClickListener implements View.OnClickListener {
    private MagicAdapter adapter;
    private int position;

    public MagicClickListener(final MagicAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // The listener is read at click time, so one set on the adapter after this row was bound
        // still receives the pick.
        this.adapter.listener.applyFilter(this.position);
    }
}
