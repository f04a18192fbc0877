/*
 * Receives the media scanner's callback for the saved image and stores the reported content Uri in
 * the save screen's savedUri. The path argument is not used, and the Uri is null if the scan
 * failed.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageSaveActivity;

public final class SavedImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    private ImageSaveActivity activity;

    public SavedImageScanListener(final ImageSaveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(final String s, final Uri savedUri) {
        this.activity.savedUri = savedUri;
    }
}
