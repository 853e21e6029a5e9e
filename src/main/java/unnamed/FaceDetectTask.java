/*
 * Detects faces in the sticker activity's source bitmap off the UI thread and hands the result
 * back to that activity. onPreExecute builds and checks the detector settings, creates the engine
 * and wraps the bitmap as input, storing both in fields. doInBackground only runs detection on
 * those fields, so it relies on onPreExecute having run first. onPostExecute closes the progress
 * UI. It then either stores the faces in AppState and shows stickers, or clears AppState and
 * reports that no face was found.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.rasengan.anime.jutsu.Camera.super_power.R;
import com.rasengan.anime.jutsu.Camera.super_power.activities.StickerOperationActivity;

public class FaceDetectTask extends AsyncTask<Void, Void, SparseArray<DetectedFace>> {

    public final StickerOperationActivity activity;
    public final String path;
    public VisionImageInput visionImage;

    /**
     * Assigned in onPreExecute and stays null until then.
     */
    public FaceDetectorEngine detector;

    public FaceDetectTask(StickerOperationActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public SparseArray<DetectedFace> doInBackground(Void... voids) {
        return detector.detect(visionImage);
    }

    @Override
    public void onPostExecute(SparseArray<DetectedFace> faces) {
        super.onPostExecute(faces);
        activity.progressDialog.dismiss();
        activity.hideProgress();
        // A null result and an empty array are handled alike as no face.
        if (faces != null && faces.size() > 0) {
            // SparseArray.clone gives a separate array, so the shared AppState entry does not
            // depend on the array that detection returned.
            AppState.faces = faces.clone();
            activity.showFaceStickers(path);
        } else {
            AppState.faces = null;
            Toast.makeText(activity.getApplicationContext(), R.string.nf, Toast.LENGTH_SHORT).show();
            activity.showNoFaceMessage(path);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        Context context = activity.getApplicationContext();
        // Build the detector settings and validate them
        FaceSettings settings = new FaceSettings();
        settings.mode = 0;
        settings.landmarkType = 0;
        settings.classificationType = 0;
        settings.prominentFaceOnly = false;
        settings.trackingEnabled = false;
        settings.minFaceSize = -1.0F;
        // With the fixed values above (mode 0, landmarkType 0, classificationType 0), neither rule
        // matches, so valid ends true and nothing is thrown. Setting landmarkType to 2 without
        // mode 2 would make the first rule reject.
        boolean valid;
        if (settings.mode != 2 && settings.landmarkType == 2) {
            Log.e("FaceDetector", "Contour is not supported for non-SELFIE mode.");
            valid = false;
        } else {
            valid = true;
        }
        // Checked on its own so it can still clear valid after the first rule passed.
        if (settings.landmarkType == 2 && settings.classificationType == 1) {
            Log.e("FaceDetector", "Classification is not supported with contour.");
            valid = false;
        }
        if (!valid) {
            throw new IllegalArgumentException("Invalid build options");
        }
        FaceDetectorFactory detectionFactory = new FaceDetectorFactory(context, settings);
        detector = new FaceDetectorEngine(detectionFactory, null);
        // Wrap the source bitmap as detector input
        VisionImageInput image = new VisionImageInput(null);
        Bitmap source = activity.sourceBitmap;
        int width = source.getWidth();
        int height = source.getHeight();
        image.bitmap = source;
        VisionImageInput.Metadata metadata = image.metadata;
        // The metadata size is copied from the bitmap itself, e.g. a 640 by 480 source gives width
        // 640 and height 480.
        metadata.width = width;
        metadata.height = height;
        if (image.imageData == null && image.bitmap == null) {
            throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
        }
        visionImage = image;
        // Progress is shown only after every check, so an exception thrown above leaves no dialog
        // on screen.
        activity.progressDialog.setMessage(activity.getString(R.string.df));
        activity.progressDialog.show();
    }
}
