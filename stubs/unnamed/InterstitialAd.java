// Stand-in for the ad SDK's interstitial. No ad server: a load is counted and loads nothing; only
// a test's own call (loaded = true) makes an ad available. Shown, it closes at once.
package unnamed;

import android.content.Context;

public class InterstitialAd {

    public boolean loaded;
    public int requests;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        requests++;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        loaded = false;
        if (listener != null) listener.onAdClosed();
    }
}
