// Stand-in for the face detector library's engine, which needs no model: it finds the
// skin-coloured pixels and, when they are at least a fiftieth of the picture, gives one face
// whose bounds are their bounding box.
package unnamed;

import android.graphics.Rect;
import android.util.SparseArray;

public class FaceDetectorEngine {

    public FaceDetectorEngine(FaceDetectorFactory factory, Object options) {
    }

    public SparseArray<DetectedFace> detect(VisionImageInput input) {
        int w = input.metadata.width, h = input.metadata.height;
        int[] pixels = new int[w * h];
        input.bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Rect box = new Rect();
        int count = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (isSkin(pixels[i])) {
                count++;
                box.union(i % w, i / w, i % w + 1, i / w + 1);
            }
        }
        SparseArray<DetectedFace> faces = new SparseArray<>();
        if (count > 0 && count * 50 >= pixels.length) faces.put(0, new DetectedFace(box));
        return faces;
    }

    // A common RGB rule for skin tones.
    public static boolean isSkin(int color) {
        int r = (color >> 16) & 255, g = (color >> 8) & 255, b = color & 255;
        return r > 95 && g > 40 && b > 20 && r - g > 15 && r > b;
    }
}
