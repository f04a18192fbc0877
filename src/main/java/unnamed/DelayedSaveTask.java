package unnamed;

/**
 * Delayed step of the save dialog: dismisses the loading dialog, shows the interstitial, and then
 * starts loading the next ad.
 */
public final class DelayedSaveTask implements Runnable {
    final SaveDialogClickListener clickListener;

    public DelayedSaveTask(final SaveDialogClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        this.clickListener.activity.adDialog.dismiss();
        this.clickListener.activity.interstitialAd.showAd(new SaveCompleteCallback(this));
        this.clickListener.activity.interstitialAd.loadAd();
    }
}
