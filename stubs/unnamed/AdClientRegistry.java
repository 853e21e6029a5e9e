// Stand-in for the ad SDK's client registry, which makes native ad loader builders.
package unnamed;

import android.content.Context;

public class AdClientRegistry {

    public static final AdClientRegistry instance = new AdClientRegistry();
    public final LoaderFactory loaderFactory = new LoaderFactory();

    public static class LoaderFactory {
        public NativeLoaderBuilder createBuilder(Context context, String adUnitId, AdapterCreator creator) {
            return new NativeLoaderBuilder();
        }
    }
}
