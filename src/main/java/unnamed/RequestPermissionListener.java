/*
 * A dialog button handler on the start screen that asks Android for the permissions in
 * AppState.requiredPermissions. The outcome is delivered later to the activity's
 * onRequestPermissionsResult. This listener neither waits for it nor checks which permissions are
 * already granted.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.StartActivity;

/**
 * Requests all of AppState.requiredPermissions together, using 102, the same code as the camera request.
 */
public final class RequestPermissionListener implements DialogInterface.OnClickListener {
    private StartActivity activity;

    public RequestPermissionListener(final StartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        ActivityCompat.requestPermissions(this.activity, AppState.requiredPermissions, 102);
    }
}
