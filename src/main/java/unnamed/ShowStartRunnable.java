/*
 * Dismisses the save screen's alert dialog and shows the interstitial with a ShowStartCallback,
 * which returns to the start screen on completion. It then starts loading the next ad.
 */
package unnamed;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageSaveActivity;

public final class ShowStartRunnable implements Runnable {
    final ImageSaveActivity activity;

    public ShowStartRunnable(final ImageSaveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.alertDialog.dismiss();
        this.activity.interstitialAd.showAd(new ShowStartCallback(this));
        this.activity.interstitialAd.loadAd();
    }
}
