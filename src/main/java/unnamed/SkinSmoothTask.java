/*
 * Runs the activity's skinSmoother on smoothedBitmap at the handler's smoothLevel in the
 * background, replaces smoothedBitmap with the result and shows it in resultView. The calls go
 * render, prepare, smooth, getResult, release, so the result is read before release.
 */
package unnamed;

import android.os.AsyncTask;

import com.rasengan.anime.jutsu.Camera.super_power.activities.SkinSmoothningActivity;

// Background skin smoothen task
public class SkinSmoothTask extends AsyncTask<Void, Void, Void> {

    public final SkinSmoothningActivity.SmoothLevelHandler owner;

    public SkinSmoothTask(SkinSmoothningActivity.SmoothLevelHandler owner) {
        this.owner = owner;
    }

    @Override
    public Void doInBackground(Void... voids) {
        owner.activity.skinSmoother.render(owner.activity.smoothedBitmap, false);
        owner.activity.skinSmoother.prepare();
        owner.activity.skinSmoother.smooth(owner.smoothLevel);
        // The input is whatever smoothedBitmap holds, so each run starts from the previous run's
        // output.
        owner.activity.smoothedBitmap = owner.activity.skinSmoother.getResult();
        owner.activity.skinSmoother.release();
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        owner.activity.resultView.setImageBitmap(owner.activity.smoothedBitmap);
        // Closes an indicator shown elsewhere, since this task has no onPreExecute of its own.
        ProgressUtils.dismiss();
    }
}
