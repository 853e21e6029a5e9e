/*
 * Switches MainActivity from its preview container to the result container and loads the latest
 * picture into it. onPreExecute runs the animations and resets the selected filter index and the
 * filtered flag. doInBackground decodes the file at the top of pathStack into previewBitmap, and
 * onPostExecute shows that bitmap.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.rasengan.anime.jutsu.Camera.super_power.R;
import com.rasengan.anime.jutsu.Camera.super_power.activities.MainActivity;

public class LoadPreviewImageTask extends AsyncTask<Void, Void, Void> {

    public final MainActivity activity;

    public LoadPreviewImageTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * pathStack must hold at least one path when this runs. peek reads the top without removing
     * it, so the path stays on the stack.
     */
    @Override
    public Void doInBackground(Void... params) {
        // Decode the latest image path in the background
        activity.previewBitmap = BitmapFactory.decodeFile(activity.pathStack.peek());
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // BitmapFactory.decodeFile returns null when the file can't be decoded, and a null bitmap
        // here clears the image view.
        activity.previewImage.setImageBitmap(activity.previewBitmap);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Hide the preview container and show the result container with animations

        activity.previewContainer.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_down));
        activity.previewContainer.setVisibility(View.GONE);
        // translationY 0 puts each bar back at its laid-out position, animated rather than set at
        // once.
        activity.topBar.animate().translationY(0);
        activity.bottomBar.animate().translationY(0);
        activity.bottomMenu.animate().translationY(0);

        activity.resultContainer.setVisibility(View.VISIBLE);

        activity.resultContainer.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_up));
        // Set index
        AppState.selectedIndex = 0;
        // Each loaded picture is a new original.
        activity.isFiltered = false;

    }
}
