/*
 * Saves StartCropActivity's cropped bitmap, processed through BitmapFilterFactory, as a PNG in the
 * app's private Images directory, then opens MainActivity with that path. doInBackground stores
 * the path in activity.imageUri, and onPostExecute reads it to choose a route. When
 * SaveProgressTask takes over, it reaches the same activity and imageUri through this task as its
 * owner.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.rasengan.anime.jutsu.Camera.super_power.R;
import com.rasengan.anime.jutsu.Camera.super_power.activities.MainActivity;
import com.rasengan.anime.jutsu.Camera.super_power.activities.StartCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveStartCropTask extends AsyncTask<Void, Void, Void> {

    public final StartCropActivity activity;

    public SaveStartCropTask(StartCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Save the cropped image to the app's internal "Images" directory
        Bitmap b = activity.cropView.getCroppedBitmap();
        Bitmap filtered = BitmapFilterFactory.getInstance(activity.getApplicationContext()).process(b);
        Context applicationContext = activity.getApplicationContext();
        // Millisecond timestamps keep names distinct; a save at time 12345 becomes snap_crop12345
        // followed by AppState.fileExtension.
        String name = new StringBuilder("crop").append(System.currentTimeMillis()).toString();
        File dir = new ContextWrapper(applicationContext).getDir("Images", Context.MODE_PRIVATE);
        StringBuilder fileName = new StringBuilder("snap_").append(name).append(AppState.fileExtension);
        File file = new File(dir, fileName.toString());
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            boolean written = filtered.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            // A bare absolute path has no scheme, so this string equals the file path; null if the
            // write fails.
            activity.imageUri = written ? Uri.parse(file.getAbsolutePath()).toString() : null;
        } catch (IOException e) {
            // An IOException skips the assignment above, leaving imageUri as it was.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            // A failed write keeps the crop screen. Without a helper or a connection, MainActivity
            // opens directly. With both, only a loaded ad routes through SaveProgressTask.
            if (activity.imageUri == null) {
                ProgressUtils.dismiss();
            } else if (activity.interstitialAdHelper != null && NetworkUtils.isOnline(activity)) {
                if (activity.interstitialAdHelper.isLoaded()) {
                    // SaveProgressTask closes the progress indicator itself after its delay, so it
                    // is not closed here.
                    new SaveProgressTask(this).execute();
                } else {
                    ProgressUtils.dismiss();
                    // The path reaches MainActivity under the "picture" extra, the key
                    // SaveProgressTask also uses. Finishing removes the crop screen from the back
                    // stack.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("picture", activity.imageUri);
                    activity.startActivity(intent);
                    Log.d("V1_Original : ", " : " + activity.imageUri);
                    activity.finish();
                }
            } else {
                ProgressUtils.dismiss();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("picture", activity.imageUri);
                activity.startActivity(intent);
                Log.d("V1_Original : ", " : " + activity.imageUri);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applied on every route, including a failed write where the activity is not finished and
        // a printed exception.
        activity.overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        ProgressUtils.show(activity);
    }
}
