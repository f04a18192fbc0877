package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * The album's scans only index the file; nothing waits on their result.
 */
public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
    }
}
