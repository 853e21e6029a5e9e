// Stand-in for the ad SDK's ad listener: the ad SDK and its server are not part of this project.
package unnamed;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
