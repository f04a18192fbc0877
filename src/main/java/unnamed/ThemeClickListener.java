/*
 * Calls the adapter's FrameListener.setFrame with the position fixed at bind time, where 0 is the
 * keep row and later rows are offset by one.
 */
package unnamed;

import android.view.View;

/**
 * Hands a frame row's position to the adapter's listener.
 */
public final class ThemeClickListener implements View.OnClickListener {
    private ThemeAdapter adapter;
    private int position;

    public ThemeClickListener(final ThemeAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.listener.setFrame(this.position);
    }
}
