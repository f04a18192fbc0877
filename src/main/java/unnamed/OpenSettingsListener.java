package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.StartActivity;

/**
 * Opens this app's page in the system settings, where a permission denied for good can be allowed.
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    private StartActivity activity;

    public OpenSettingsListener(final StartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        this.activity.startActivity(intent);
    }
}
