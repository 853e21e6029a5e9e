// Stand-in for the face detector library's options.
package unnamed;

public class FaceSettings {

    public int mode;
    public int landmarkType;
    public int classificationType;
    public boolean prominentFaceOnly;
    public boolean trackingEnabled;
    public float minFaceSize;
}
