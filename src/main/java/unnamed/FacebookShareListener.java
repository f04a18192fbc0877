package unnamed;

import android.view.View;

/**
 * Sends the shown picture with the share text to Facebook.
 */
public final class FacebookShareListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        AlbumFragment.buildShareText();
        AlbumFragment.shareOnFacebook();
    }
}
