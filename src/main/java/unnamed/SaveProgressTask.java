/*
 * Used by SaveStartCropTask when an interstitial ad is loaded. It shows a non-cancelable "Please
 * Wait..." dialog and waits half a second on a background thread. It then closes both progress
 * indicators, opens MainActivity with the saved path as the "picture" extra, and finishes the crop
 * activity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.rasengan.anime.jutsu.Camera.super_power.activities.MainActivity;

public class SaveProgressTask extends AsyncTask<Void, Void, Void> {

    public final SaveStartCropTask owner;
    public ProgressDialog progressDialog;

    public SaveProgressTask(SaveStartCropTask owner) {
        this.owner = owner;
        progressDialog = new ProgressDialog(owner.activity);
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            // 500 ms is only a delay before the hand-off; no other work happens in the background.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Guarded so that a dialog that is not showing is left alone.
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            // Also closes the indicator that SaveStartCropTask showed in its onPreExecute.
            ProgressUtils.dismiss();
            Intent intent = new Intent(owner.activity, MainActivity.class);
            intent.putExtra("picture", owner.activity.imageUri);
            owner.activity.startActivity(intent);
            Log.d("V1_Original : ", " : " + owner.activity.imageUri);
            // Reads the path and activity through owner, the SaveStartCropTask that started this
            // task.
            owner.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog.setTitle("Wait");
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
