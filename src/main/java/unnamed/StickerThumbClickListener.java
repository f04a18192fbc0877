package unnamed;

import android.view.View;

/**
 * Reports a tap on a thumbnail to the adapter's listener with the thumbnail's position.
 */
public final class StickerThumbClickListener implements View.OnClickListener {
    private final StickerThumbAdapter adapter;
    private final int position;

    public StickerThumbClickListener(final StickerThumbAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.listener.addSticker(this.position);
    }
}
