// Stand-in for the ad SDK's wrapper that hands a loaded native ad to its nq.b listener.
package unnamed;

public class NativeAdListenerWrapper {

    public final nq.b listener;

    public NativeAdListenerWrapper(nq.b listener) {
        this.listener = listener;
    }
}
