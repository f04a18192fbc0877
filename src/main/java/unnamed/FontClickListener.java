package unnamed;

import android.view.View;

/**
 * Hands a tapped font row's position to the adapter's listener.
 */
public final class FontClickListener implements View.OnClickListener {
    private FontAdapter adapter;
    private int position;

    public FontClickListener(final FontAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.listener.applyFont(this.position);
    }
}
