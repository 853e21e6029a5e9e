// Stand-in for the ad SDK's native ad, with the listener that receives a loaded one.
package unnamed;

public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
