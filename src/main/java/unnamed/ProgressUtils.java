package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

// One shared progress dialog, and the checks and logging of the ad code.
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

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void logError(String message, Exception e) {
        Log.e("ProgressUtils", message, e);
    }

    public static void logWarning(String message, Exception e) {
        Log.w("ProgressUtils", message, e);
    }
}
