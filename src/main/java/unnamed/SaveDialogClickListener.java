/*
 * Handles the save dialog's button: it dismisses the dialog, then either plays an interstitial
 * first or goes straight to the save screen. With an ad loaded, it shows the loading overlay and
 * runs DelayedSaveTask after 2000 ms. Otherwise it opens ImageSaveActivity and finishes the editor
 * at once.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageSaveActivity;

public final class SaveDialogClickListener implements View.OnClickListener {
    private Dialog dialog;
    /**
     * Package-private because SaveCompleteCallback reads it through DelayedSaveTask.
     */
    final ImageMakerActivity activity;

    public SaveDialogClickListener(final ImageMakerActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.showLoadingAd();
            // new Handler() binds to the calling thread's looper, which for a click is the UI
            // thread, so the delayed task runs there.
            new Handler().postDelayed(new DelayedSaveTask(this), 2000L);
            return;
        }
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ImageSaveActivity.class));
        this.activity.finish();
    }
}
