/*
 * When run, reaches the preview activity through the runner's parent listener and asks it to show
 * the page the viewPager currently has selected.
 */
package unnamed;

import com.rasengan.anime.jutsu.Camera.super_power.activities.Activity_PreviewActivity;

public class PreviewPageListener implements ActionCallback {

    public final Activity_PreviewActivity.ShowPageListener.ShowPageRunner owner;

    public PreviewPageListener(Activity_PreviewActivity.ShowPageListener.ShowPageRunner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.parent.activity.showPage(owner.parent.activity.viewPager.getCurrentItem());
    }
}
