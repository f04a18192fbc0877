/*
 * Called when the interstitial shown by CutImageRunnable completes. It asks the editor to load an
 * ad, publishes the temporary photo's path in AppState.imagePath, then opens ImageCutActivity for
 * a result with request code 4. The intent carries no extras, so AppState.imagePath is the only
 * route for the path shown here.
 */
package unnamed;

import android.content.Intent;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageCutActivity;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

final class CutImageCallback extends AdEventListener {
    private CutImageRunnable owner;

    CutImageCallback(final CutImageRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        ImageMakerActivity.loadAdForActivity(this.owner.activity);
        AppState.imagePath = this.owner.activity.tempPhotoFile.getPath();
        final Intent intent = new Intent(this.owner.activity.activity, ImageCutActivity.class);
        this.owner.activity.startActivityForResult(intent, 4);
    }
}
