/*
 * show always dismisses the tracked dialog before opening a new one. dismiss is safe to call when
 * nothing is showing and always forgets the reference.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

// One shared progress dialog.
public class ProgressUtils {

    public static ProgressDialog dialog;

    public static void show(Activity activity) {
        dismiss();
        dialog = ProgressDialog.show(activity, null, "Please Wait...");
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
