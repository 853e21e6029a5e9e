// Stand-in for the ad SDK's ad request; a carries the request that the load calls take.
package unnamed;

public class AdRequest {

    public final Object a = this;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
