// Stand-in for the ad SDK's wrapper that hands a loaded native ad to its listener.
package unnamed;

public class NativeAdListenerWrapper {

    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
