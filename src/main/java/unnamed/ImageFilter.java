/*
 * Copies a bitmap pixel by pixel into a new ARGB_8888 bitmap, changing the red, green and blue
 * values according to filterType while keeping each pixel's alpha.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

// Applies the colour change of filterType, one of MainActivity.filterTypes, to every pixel.
public class ImageFilter {

    public String filterType = "Original";

    /**
     * With recycle true, the input is recycled after its pixels are copied, so the caller must not
     * use it afterwards. With "Original" or any unknown type, colours are unchanged but a new
     * bitmap is still returned.
     */
    public Bitmap render(Bitmap input, boolean recycle) {
        int w = input.getWidth(), h = input.getHeight();
        int[] pixels = new int[w * h];
        input.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i], r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            switch (filterType) {
                case "Mono":
                    // Weighted grey. For the skin colour (200, 120, 90): (59800 + 70440 + 10260) /
                    // 1000 = 140. The weights sum to 1000, so the result never exceeds 255.
                    r = g = b = (r * 299 + g * 587 + b * 114) / 1000;
                    break;
                case "Sepia":
                    // New red and green are held in temporaries because all three formulas must
                    // read the original r, g and b. Blue is computed first for the same reason.
                    // Skin (200, 120, 90) gives (187, 167, 130).
                    int sr = (r * 393 + g * 769 + b * 189) / 1000, sg = (r * 349 + g * 686 + b * 168) / 1000;
                    // The clamps are needed because the sums can exceed 255. White gives red 1351
                    // × 255 / 1000 = 344, which is clamped to 255.
                    b = Math.min(255, (r * 272 + g * 534 + b * 131) / 1000);
                    r = Math.min(255, sr);
                    g = Math.min(255, sg);
                    break;
                case "Invert":
                    r = 255 - r;
                    g = 255 - g;
                    b = 255 - b;
                    break;
            }
            pixels[i] = Color.argb(Color.alpha(c), r, g, b);
        }
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, w, 0, 0, w, h);
        if (recycle) {
            input.recycle();
        }
        return output;
    }
}
