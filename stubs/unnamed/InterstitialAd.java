// Stand-in for the ad SDK's interstitial. No ad server: a load (a.a) is counted and loads nothing;
// only a test's own call (a.loaded = true) makes an ad available. Shown (a.a_5), it closes at once.
package unnamed;

import android.content.Context;

public class InterstitialAd {

    public final Client a = new Client();
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean a() {
        return a.loaded;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public class Client {
        public boolean loaded;
        public int requests;

        public void a(Object request) {
            requests++;
        }

        public void a_5() {
            loaded = false;
            if (listener != null) listener.onAdClosed();
        }
    }
}
