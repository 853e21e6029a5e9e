/*
 * Handles a dialog button press by deleting the image at a fixed index of the shared imagePaths
 * list. It removes that entry, finishes the preview activity, wakes any thread waiting on its
 * viewPager and refreshes the pager's adapter.
 */
package unnamed;

import android.content.DialogInterface;

import com.rasengan.anime.jutsu.Camera.super_power.activities.Activity_PreviewActivity;

import java.io.File;

public class DeleteImageListener implements DialogInterface.OnClickListener {

    public final int position;
    public final Activity_PreviewActivity activity;

    public DeleteImageListener(Activity_PreviewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position must still be a valid index into imagePaths; an out-of-range value throws, and
        // the catch below only prints it.
        try {
            // The stored entry goes through resolvePath before becoming a File. The list entry is
            // removed whatever delete returns.
            File f = new File(activity.resolvePath(Activity_PreviewActivity.imagePaths.get(position)));
            f.delete();
            Activity_PreviewActivity.imagePaths.remove(position);
            activity.finish();
            // notify must be called while holding the viewPager's monitor; without it Java throws
            // IllegalMonitorStateException.
            synchronized (activity.viewPager) {
                activity.viewPager.notify();
            }
            activity.viewPager.getAdapter().notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
