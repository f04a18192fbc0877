/*
 * Saves the editor's composed picture as a PNG on a background thread and reports the outcome on
 * the UI thread. onPreExecute shows a non-cancellable progress dialog, sets
 * CanvasTouchView.isInteracting and the sticker view's interactive flag, and builds
 * captureLayout's drawing cache. doInBackground writes that cache to a timestamped file.
 * onPostExecute clears those flags and the cache, then either shows a failure toast or scans the
 * file and shows the save dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.obmetra.photo.frame.teenpattiphotoframe.R;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SaveImageTask extends AsyncTask {
    private ImageMakerActivity activity;
    private ProgressDialog progressDialog;

    public SaveImageTask(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(final Object[] array) {
        return this.saveBitmap();
    }

    @Override
    protected final void onPostExecute(final Object o) {
        // saveBitmap returns null if writing failed: the user is told, and nothing is scanned or
        // shown as saved.
        final File file = (File)o;
        this.progressDialog.dismiss();
        // Cleanup comes before the null check, so a failed save also drops the cache and restores
        // both flags.
        this.activity.captureLayout.setDrawingCacheEnabled(false);
        this.activity.stickerView.setInteractive(false);
        CanvasTouchView.isInteracting = false;
        if (file == null) {
            Toast.makeText(this.activity.activity, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // MediaScanCallback gets the scan result later; the save dialog is shown without waiting
        // for it.
        MediaScannerConnection.scanFile(this.activity.activity, new String[] { file.toString() }, null, new MediaScanCallback(this));
        ImageMakerActivity.showSaveDialog(this.activity);
    }

    private File saveBitmap() {
        final Bitmap drawingCache = this.activity.captureLayout.getDrawingCache();
        // The folder sits directly under the external storage root and takes its name from the
        // app_name string resource.
        final File folder = new File(Environment.getExternalStorageDirectory().toString() + File.separator + this.activity.getResources().getString(R.string.app_name) + File.separator);
        // The name is the local time in yyyyMMdd_HHmmss form plus .png, at one-second resolution.
        // A second save within the same second reuses the name, and FileOutputStream replaces the
        // earlier file.
        final File imageFile = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        if (!folder.exists()) {
            // mkdir creates only the last folder level; if the folder still does not exist, the
            // FileOutputStream constructor throws and the catch returns null.
            folder.mkdir();
        }
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // The quality value has no effect for PNG, which is lossless.
            drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        }
        catch (Exception ex) {
            return null;
        }
        // imagePath is set only when the write succeeded.
        AppState.imagePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    @Override
    protected final void onPreExecute() {
        (this.progressDialog = new ProgressDialog(this.activity.activity)).setTitle("Please wait...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        CanvasTouchView.isInteracting = true;
        this.activity.stickerView.setInteractive(true);
        // The cache is built here on the UI thread, so it already exists when saveBitmap asks for
        // it in the background.
        this.activity.captureLayout.buildDrawingCache();
    }
}
