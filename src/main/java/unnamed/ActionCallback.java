/*
 * Declares a single action with no arguments and no result, for ad code to keep and run later.
 */
package unnamed;

// What runs when an interstitial closes, or at once when none is loaded.
public interface ActionCallback {
    void run();
}
