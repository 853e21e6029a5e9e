/*
 * Runs the stored callback before requesting a new ad, so the callback never waits for the reload.
 */
package unnamed;

// Runs InterstitialAdHelper.listener when the ad closes and, with reload, asks for a new ad.
public class InterstitialAdListener extends AdListener {

    public final InterstitialAdHelper helper;
    public final boolean reload;

    public InterstitialAdListener(InterstitialAdHelper helper, boolean reload) {
        this.helper = helper;
        this.reload = reload;
    }

    @Override
    public void onAdClosed() {
        // listener is a static field, so whatever callback was last stored there runs, whichever
        // helper's ad closed. A null listener is skipped.
        if (InterstitialAdHelper.listener != null) {
            InterstitialAdHelper.listener.run();
        }
        if (reload) {
            helper.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
