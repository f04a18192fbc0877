package unnamed;

import android.Manifest;
import android.graphics.Bitmap;

/**
 * Static state shared by the screens.
 */
public final class AppState {
    public static final String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /** Storage comes first: StartActivity reads only the first grant result. */
    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /** Index into ResourceCatalog.getThemes() of the frame the editor opens with. */
    public static int selectedFrame = 0;
    /** The photo ImageCutActivity opens, then the picture SaveImageTask wrote. */
    public static String imagePath;
    /** The rectangle ImageCutActivity cut out of the photo. */
    public static Bitmap croppedBitmap;
    public static int revealState = 0;
    public static int touchState = 0;
    public static String defaultUriString = "file://" + android.os.Environment.getExternalStorageDirectory();
}
