// Stand-in for the ad SDK's native ad loader builder: it keeps the listener for the AdLoader.
package unnamed;

import android.os.RemoteException;

public class NativeLoaderBuilder {

    public NativeAdListenerWrapper listener;

    public void addListener(NativeAdListenerWrapper listener) throws RemoteException {
        this.listener = listener;
    }

    public NativeLoaderBuilder build() throws RemoteException {
        return this;
    }
}
