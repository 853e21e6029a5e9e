// Stand-in for the ad SDK's native ad loader. There is no ad server, so a request gets no fill;
// only a test's own call (AdLoader.fill = an ad) hands its listener an ad.
package unnamed;

import android.content.Context;

public class AdLoader {

    public static UnifiedNativeAd fill;
    public final NativeLoaderBuilder builder;

    public AdLoader(Context context, NativeLoaderBuilder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        if (fill != null && builder.listener != null) builder.listener.listener.onUnifiedNativeAdLoaded(fill);
    }
}
