/*
 * Dismisses the editor's adDialog, shows the interstitial with a CutImageCallback that opens the
 * cut screen on completion, and then starts loading the next ad.
 */
package unnamed;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

public final class CutImageRunnable implements Runnable {
    final ImageMakerActivity activity;

    public CutImageRunnable(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.adDialog.dismiss();
        this.activity.interstitialAd.showAd(new CutImageCallback(this));
        this.activity.interstitialAd.loadAd();
    }
}
