// Stand-in for the ad SDK's native ad, with b, the listener that receives a loaded one.
package unnamed;

public class nq {

    public interface b {
        void a(nq nativeAd);
    }
}
