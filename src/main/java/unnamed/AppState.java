/*
 * Static fields shared across screens: detected faces, selected filter position and the saved-file
 * extension.
 */
package unnamed;

import android.util.SparseArray;

public class AppState {

    public static SparseArray<DetectedFace> faces;
    public static int selectedIndex;
    public static String fileExtension = ".png";
}
