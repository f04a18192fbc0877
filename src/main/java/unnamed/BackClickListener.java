package unnamed;

import android.view.View;

/**
 * Leaves the album's full view for the grid.
 */
public final class BackClickListener implements View.OnClickListener {
    private AlbumFragment fragment;

    public BackClickListener(final AlbumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.hideBottomControls();
    }
}
