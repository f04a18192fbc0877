package unnamed;

import android.content.DialogInterface;

/**
 * Yes deletes the picture in the full view and returns to the grid without it; No only closes.
 */
public final class DeleteImageClickListener implements DialogInterface.OnClickListener {
    private AlbumFragment fragment;

    public DeleteImageClickListener(final AlbumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new AlbumDeleteClickListener(this.fragment.adapter, AlbumFragment.currentUri, AlbumFragment.currentPosition).onClick(null);
            this.fragment.hideBottomControls();
        }
        dialog.dismiss();
    }
}
