package unnamed;

import android.view.View;

/**
 * Keeps the picture in the album's full view as a favourite.
 */
public final class FavClickListener implements View.OnClickListener {
    private AlbumFragment fragment;

    public FavClickListener(final AlbumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.adapter.addToFavourite(AlbumFragment.currentPath);
    }
}
