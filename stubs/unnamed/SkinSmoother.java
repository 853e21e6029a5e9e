// Stand-in for the beauty library's skin smoother: each skin-coloured pixel becomes the mean of
// its neighbours within level pixels, so a higher level smooths more and level 0 changes nothing.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

public class SkinSmoother {

    private Bitmap input;
    private Bitmap result;
    private int[] pixels;

    public void render(Bitmap bitmap, boolean recycle) {
        input = bitmap;
    }

    public void prepare() {
        pixels = new int[input.getWidth() * input.getHeight()];
        input.getPixels(pixels, 0, input.getWidth(), 0, 0, input.getWidth(), input.getHeight());
    }

    public void smooth(int level) {
        int w = input.getWidth(), h = input.getHeight();
        int[] out = pixels.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (!FaceDetectorEngine.isSkin(pixels[y * w + x])) continue;
                int r = 0, g = 0, b = 0, n = 0;
                for (int j = Math.max(0, y - level); j <= Math.min(h - 1, y + level); j++) {
                    for (int i = Math.max(0, x - level); i <= Math.min(w - 1, x + level); i++, n++) {
                        int c = pixels[j * w + i];
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                    }
                }
                out[y * w + x] = Color.argb(Color.alpha(pixels[y * w + x]), r / n, g / n, b / n);
            }
        }
        result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
    }

    public Bitmap getResult() {
        return result;
    }

    public void release() {
        input = null;
        pixels = null;
    }
}
