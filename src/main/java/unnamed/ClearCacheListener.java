/*
 * Runs as an ActionCallback that empties and drops the face results shared in AppState, then
 * finishes the activity reached through the owning exit action.
 */
package unnamed;

import com.rasengan.anime.jutsu.Camera.super_power.activities.MainActivity;

public class ClearCacheListener implements ActionCallback {

    public final MainActivity.ExitHandler.ExitAction owner;

    public ClearCacheListener(MainActivity.ExitHandler.ExitAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (AppState.faces != null) {
            AppState.faces.clear();
            AppState.faces = null;
        }
        owner.parent.activity.finish();
    }
}
