package unnamed;

import android.net.Uri;

/**
 * Where the camera writes when external storage is not mounted: the editor's temp_photo.jpg in the
 * app's own files folder, served by the app's FileProvider (the camera gets the write grant with
 * the capture intent's output).
 */
public final class DefaultOutput {
    public static final Uri uri = Uri.parse("content://com.obmetra.photo.frame.teenpattiphotoframe.my.package.name.provider/files/temp_photo.jpg");
}
