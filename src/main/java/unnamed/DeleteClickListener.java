package unnamed;

import android.view.View;

/**
 * Asks before deleting the shown picture, or all pictures from the grid.
 */
public final class DeleteClickListener implements View.OnClickListener {
    private AlbumFragment fragment;

    public DeleteClickListener(final AlbumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        AlbumFragment.showDeleteDialog(this.fragment);
    }
}
