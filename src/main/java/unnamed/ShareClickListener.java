package unnamed;

import android.view.View;

/**
 * Sends the shown picture with the share text through a chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        AlbumFragment.buildShareText();
        AlbumFragment.shareImage();
    }
}
