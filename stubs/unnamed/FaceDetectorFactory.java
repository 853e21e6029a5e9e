// Stand-in for the face detector library's factory; the stand-in engine needs no options.
package unnamed;

import android.content.Context;

public class FaceDetectorFactory {

    public FaceDetectorFactory(Context context, FaceSettings settings) {
    }
}
