// Stand-in for the ads SDK's interstitial ad (no ads SDK is served here). No ad loads by itself:
// it reports not loaded unless a test marks it loaded, and showing it closes it at once.
package unnamed;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void loadAd() {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Only a test calls this. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void showAd(AdEventListener listener) {
        loaded = false;
        listener.onComplete();
    }
}
