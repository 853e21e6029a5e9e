/*
 * Loads one unified native ad into a given TemplateView when the device is online, and hides the
 * template otherwise. The loader builder comes from AdClientRegistry's factory. The loaded-ad
 * callback applies a fresh NativeAdStyles, binds the ad and makes the template visible. Failures
 * while adding the listener or building are logged, and any other exception is printed rather than
 * thrown to the caller.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

import java.util.Objects;

public class NativeAdLoader {

    public Context context;

    public NativeAdLoader(Context context) {
        this.context = context;
    }

    /* populate native ad*/
    public void loadNativeAd(final TemplateView template) {
        try {
            if (NetworkUtils.isOnline(context)) {

                try {
                    // Throws NullPointerException with this message when context is null; the
                    // catch below only prints it.
                    Objects.requireNonNull(context, "context cannot be null");
                    NativeLoaderBuilder loaderBuilder = AdClientRegistry.instance.loaderFactory.createBuilder(context, "YOUR_NATIVE_AD_UNIT_ID", new AdapterCreator());
                    // Runs only once an ad arrives, so until then the template keeps whatever
                    // visibility it already had.
                    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                            NativeAdStyles styles = new NativeAdStyles();
                            template.setStyles(styles);
                            template.setNativeAd(nativeAd);
                            template.setVisibility(View.VISIBLE);

                        }
                    };

                    try {
                        // The callback is wrapped before registration. A RemoteException here is
                        // logged and the build and request still go ahead.
                        loaderBuilder.addListener(new NativeAdListenerWrapper(listener));
                    } catch (RemoteException e) {
                        Log.e("Ads", "Failed to add google native ad listener", e);
                    }

                    AdLoader adLoader = null;
                    try {
                        adLoader = new AdLoader(context, loaderBuilder.build());
                    } catch (RemoteException e) {
                        Log.w("Ads", "Failed to build AdLoader.", e);
                    }
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adLoader.loadAd(adRequest);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Offline, no request is made and the template is removed from layout.
                template.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
