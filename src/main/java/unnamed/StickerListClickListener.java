package unnamed;

import android.view.View;

/**
 * Reports a tap on a category row to the adapter's listener with the row's position.
 */
public final class StickerListClickListener implements View.OnClickListener {
    private final StickerListAdapter adapter;
    private final int position;

    public StickerListClickListener(final StickerListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.listener.onStickerCategorySelected(this.position);
    }
}
