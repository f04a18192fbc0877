// Stand-in for the ads SDK's interstitial listener (no ads SDK is served here): the app's
// callbacks extend it and override onComplete(), called when a shown ad closes.
package unnamed;

public abstract class AdEventListener {
    public void onComplete() {
    }
}
