/*
 * AlbumFragment's buildShareText and shareImage take no arguments, so the uri is stored in
 * shareUri before they run.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * Shares the row's picture through the album's chooser.
 */
public final class AlbumShareClickListener implements View.OnClickListener {
    private Uri uri;

    public AlbumShareClickListener(final AlbumAdapter adapter, final Uri uri) {
        super();
        this.uri = uri;
    }

    @Override
    public final void onClick(final View view) {
        AlbumFragment.shareUri = this.uri;
        AlbumFragment.buildShareText();
        AlbumFragment.shareImage();
    }
}
