// Stand-in for the face detector library's face: its bounds in the picture.
package unnamed;

import android.graphics.Rect;

public class DetectedFace {

    public final Rect bounds;

    public DetectedFace(Rect bounds) {
        this.bounds = bounds;
    }
}
