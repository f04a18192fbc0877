package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan listener for the PNG SaveImageTask wrote. The save dialog does not wait for the scan.
 */
public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanCallback(final SaveImageTask task) {
        super();
    }

    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
    }
}
