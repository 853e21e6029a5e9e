/*
 * Closes the crop screen after a short, uncancellable wait dialog. onPreExecute shows the dialog
 * on the main thread, the background step sleeps, and onPostExecute dismisses both this dialog and
 * ProgressUtils' shared one before returning owner.activity.imageUri as "myResult" and finishing.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

// SaveProgressTask's twin for CropActivity: the saved path goes back to the editor.
public class CropProgressTask extends AsyncTask<Void, Void, Void> {

    public final SaveCropTask owner;
    public ProgressDialog progressDialog;

    public CropProgressTask(SaveCropTask owner) {
        this.owner = owner;
        // owner.activity must already be set, because the dialog is created from it here.
        progressDialog = new ProgressDialog(owner.activity);
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            // The sleep's only purpose is to keep the wait dialog visible for half a second. An
            // interruption is printed and ignored.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        ProgressUtils.dismiss();
        owner.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("myResult", owner.activity.imageUri));
        owner.activity.finish();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
