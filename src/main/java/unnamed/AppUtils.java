package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.StartActivity;

/**
 * Helpers shared by the screens.
 */
public final class AppUtils {
    public static boolean isNetworkAvailable(final Activity activity) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** Saves the editor's picture the way its save menu does. */
    public static void saveImage(final Activity activity) {
        ImageMakerActivity.saveImageFromMenu((ImageMakerActivity) activity, 3);
    }

    /** Sends the image through a chooser from the app's running context. */
    public static void shareImage(final Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
        StartActivity.appContext.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
