/*
 * When run, passes the viewPager's current item index to the preview activity's selectPage,
 * reaching that activity through the runner's parent listener.
 */
package unnamed;

import com.rasengan.anime.jutsu.Camera.super_power.activities.Activity_PreviewActivity;

public class PreviewSelectListener implements ActionCallback {

    public final Activity_PreviewActivity.SelectPageListener.SelectPageRunner owner;

    public PreviewSelectListener(Activity_PreviewActivity.SelectPageListener.SelectPageRunner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.parent.activity.selectPage(owner.parent.activity.viewPager.getCurrentItem());
    }
}
