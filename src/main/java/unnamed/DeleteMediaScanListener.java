package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Once a deleted file is scanned, drops the media-store row the scan reports.
 */
public final class DeleteMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    private AlbumFragment fragment;

    public DeleteMediaScanListener(final AlbumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
        if (uri != null) {
            this.fragment.getActivity().getContentResolver().delete(uri, null, null);
        }
    }
}
