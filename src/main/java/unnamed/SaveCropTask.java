/*
 * Saves CropActivity's cropped bitmap, after processing by BitmapFilterFactory, as a PNG in the
 * private Images directory, and returns its path to the crop screen's caller. doInBackground
 * writes the file and sets activity.imageUri. onPostExecute starts CropProgressTask when a helper
 * exists, the device is online and an ad is loaded. Otherwise it returns RESULT_OK with the path
 * under "myResult" and finishes. onPreExecute shows the shared progress indicator that the
 * finishing branches dismiss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.rasengan.anime.jutsu.Camera.super_power.R;
import com.rasengan.anime.jutsu.Camera.super_power.activities.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// AsyncTask for saving image from crop view
public class SaveCropTask extends AsyncTask<Void, Void, Void> {

    public final CropActivity activity;

    public SaveCropTask(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... params) {
        // Save the cropped image to the app's internal "Images" directory
        Bitmap b = activity.cropView.getCroppedBitmap();
        Bitmap filtered = BitmapFilterFactory.getInstance(activity.getApplicationContext()).process(b);
        Context applicationContext = activity.getApplicationContext();
        // Millisecond timestamps keep names distinct; a save at time 12345 is written as
        // snap_crop12345 followed by AppState.fileExtension.
        String name = new StringBuilder("crop").append(System.currentTimeMillis()).toString();
        // getDir creates the directory when it does not yet exist.
        File dir = new ContextWrapper(applicationContext).getDir("Images", Context.MODE_PRIVATE);
        StringBuilder fileName = new StringBuilder("snap_").append(name).append(AppState.fileExtension);
        File file = new File(dir, fileName.toString());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            boolean written = filtered.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            // Uri.parse of a bare absolute path has no scheme, so this string equals the file path
            // itself; null if the write fails.
            activity.imageUri = written ? Uri.parse(file.getAbsolutePath()).toString() : null;
        } catch (IOException e) {
            // An IOException skips the assignment above, so imageUri keeps the value it had before
            // this task.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            if (activity.interstitialAdHelper != null && NetworkUtils.isOnline(activity)) {
                // This branch does not dismiss the progress indicator here; CropProgressTask takes
                // over from this point.
                if (activity.interstitialAdHelper.isLoaded()) {
                    new CropProgressTask(this).execute();
                } else {
                    ProgressUtils.dismiss();
                    Intent intent = new Intent();
                    // The caller gets the path as a string extra named myResult.
                    intent.putExtra("myResult", activity.imageUri);
                    activity.setResult(Activity.RESULT_OK, intent);
                    Log.d("V1_Original : ", " : " + activity.imageUri);
                    activity.finish();
                }
            } else {
                ProgressUtils.dismiss();
                Intent intent = new Intent();
                intent.putExtra("myResult", activity.imageUri);
                activity.setResult(Activity.RESULT_OK, intent);
                Log.d("V1_Original : ", " : " + activity.imageUri);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every route, including the ad route and after a printed exception, giving no
        // enter animation and slide_out for the exit.
        activity.overridePendingTransition(0, R.anim.slide_out);

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Show progress dialog
        ProgressUtils.show(activity);
    }
}
