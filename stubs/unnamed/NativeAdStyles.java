// Stand-in for the native template's style set; the stand-in template draws no ad.
package unnamed;

public class NativeAdStyles {
}
