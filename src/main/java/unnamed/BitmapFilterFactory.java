/*
 * Shrinks a bitmap so it fits within the display's pixel size, keeping its aspect ratio. The size
 * is read once, from the display metrics of the first context passed to getInstance, and kept for
 * the life of the process.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

// Fits crops to the screen, whose size one shared instance keeps.
public class BitmapFilterFactory {

    private static BitmapFilterFactory instance;
    public final int width;
    public final int height;

    private BitmapFilterFactory(DisplayMetrics metrics) {
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public static synchronized BitmapFilterFactory getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapFilterFactory(context.getResources().getDisplayMetrics());
        }
        return instance;
    }

    /**
     * A bitmap that already fits is returned as the same object and is never enlarged. For
     * example, a 2000x1000 crop on a 1000x2000 display gets scale min(0.5, 2.0) = 0.5 and becomes
     * a new 1000x500 bitmap.
     */
    public Bitmap process(Bitmap crop) {
        float scale = Math.min((float) width / crop.getWidth(), (float) height / crop.getHeight());
        if (scale >= 1) {
            return crop;
        }
        return Bitmap.createScaledBitmap(crop, Math.round(crop.getWidth() * scale), Math.round(crop.getHeight() * scale), true);
    }
}
