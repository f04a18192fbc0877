/*
 * Binds one row's favourite button to the path captured when the listener was made; the adapter's
 * addToFavourite does the work.
 */
package unnamed;

import android.view.View;

/**
 * Keeps the row's picture as a favourite.
 */
public final class AlbumFavouriteClickListener implements View.OnClickListener {
    private AlbumAdapter adapter;
    private String path;

    public AlbumFavouriteClickListener(final AlbumAdapter adapter, final String path) {
        super();
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.addToFavourite(this.path);
    }
}
