// Stand-in for the ad SDK's mediation adapter creator; there are no adapters here.
package unnamed;

public class AdapterCreator {
}
