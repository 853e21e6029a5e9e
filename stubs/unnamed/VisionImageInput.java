// Stand-in for the face detector library's image input: a bitmap or image data, with its size.
package unnamed;

import android.graphics.Bitmap;

public class VisionImageInput {

    public Bitmap bitmap;
    public Object imageData;
    public final Metadata metadata = new Metadata();

    public VisionImageInput(Object imageData) {
        this.imageData = imageData;
    }

    public static class Metadata {
        public int width;
        public int height;
    }
}
