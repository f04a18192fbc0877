/*
 * Handles a choice in the photo-source dialog by matching the tapped item's text against three
 * labels. "Take Photo" checks the camera permission and either requests it with code 102 or starts
 * a capture intent for result code 3. "Choose From Gallery" hands off to the editor's gallery
 * picker, and "Cancel" only dismisses. Any other label does nothing, not even dismiss, so the
 * items passed in must use exactly these strings.
 */
package unnamed;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

public final class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    private CharSequence[] items;
    private ImageMakerActivity activity;

    public ImageSourceDialogListener(final ImageMakerActivity activity, final CharSequence[] items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Matching is by text, so these labels and the dialog's items must stay identical,
        // including case.
        if (this.items[n].equals("Take Photo")) {
            dialogInterface.dismiss();
            final ImageMakerActivity activity = this.activity;
            // Without the permission, this click ends after the request and opens no camera.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.CAMERA }, 102);
            }
            else {
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    // With external storage mounted, the camera writes into tempPhotoFile;
                    // otherwise DefaultOutput.uri is given as the output target.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Uri.fromFile(activity.tempPhotoFile) : DefaultOutput.uri);
                    activity.startActivityForResult(intent, 3);
                }
                catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "No camera app found", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (this.items[n].equals("Choose From Gallery")) {
            dialogInterface.dismiss();
            ImageMakerActivity.pickImageFromGallery(this.activity);
        }
        else if (this.items[n].equals("Cancel")) {
            dialogInterface.dismiss();
        }
    }
}
