package unnamed;

import android.content.Context;

public class InterstitialAdHelper {

    public Context context;

    public InterstitialAd interstitialAd;

    /**
     * Static, so one callback is shared by all helpers and each show() call replaces it.
     */
    public static ActionCallback listener;

    public InterstitialAdHelper(Context context, boolean reload) {
        this.context = context;
        interstitialAd = new InterstitialAd(this.context);
        // set ad id
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // start loading the ad
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialAdListener(this, reload));

    }

    public boolean isLoaded() {
        return interstitialAd.isLoaded();
    }

    /**
     * The callback is stored even when no ad is loaded and nothing is shown.
     */
    public void show(ActionCallback callback) {
        listener = callback;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // show the loaded ad
            interstitialAd.show();
        }
    }

    /**
     * Shows the loaded ad with the callback, or runs the callback at once when none is loaded.
     */
    public void showOrRun(ActionCallback callback) {
        if (isLoaded()) {
            show(callback);
        } else {
            callback.run();
        }
    }
}
