/*
 * When run, shows a dialog built from the dialog_saved layout over the save-complete handler's
 * activity, with no title and a transparent window background. The rate button opens the Play
 * Store details page for the app's own package name, then dismisses. The other button only
 * dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.rasengan.anime.jutsu.Camera.super_power.R;
import com.rasengan.anime.jutsu.Camera.super_power.activities.MainActivity;

public class RateDialogListener implements ActionCallback {

    public final MainActivity.SaveCompleteHandler owner;

    public RateDialogListener(MainActivity.SaveCompleteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.activity);
        ViewGroup viewGroup = owner.activity.findViewById(android.R.id.content);
        // Inflated against the content view with attach set to false, so the parent only supplies
        // layout parameters and the builder adds the view.
        final View dialogView = LayoutInflater.from(owner.activity.getApplicationContext()).inflate(R.layout.dialog_saved, viewGroup, false);
        final Button rate = dialogView.findViewById(R.id.dialog_rate);
        final Button discard = dialogView.findViewById(R.id.dialog_ratedis);

        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        // Both window settings come before show, because a feature request made after the dialog's
        // content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Listeners are attached after show; each captures dialog so a click can dismiss it.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = owner.activity.getApplicationContext().getPackageName();
                try {
                    // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the
                    // application context rather than an Activity.
                    owner.activity.getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException anfe) {
                    // Do nothing
                }
                // Dismissed whether or not any app handled the link.
                dialog.dismiss();
            }
        });
        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
