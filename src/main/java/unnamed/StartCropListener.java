/*
 * When run, builds an intent for StartCropActivity from the application context, passes the
 * handler's picture under the "picture" extra and starts it through the handler's activity.
 */
package unnamed;

import android.content.Intent;

import com.rasengan.anime.jutsu.Camera.super_power.activities.HomeActivity;
import com.rasengan.anime.jutsu.Camera.super_power.activities.StartCropActivity;

public class StartCropListener implements ActionCallback {

    public final HomeActivity.StartCropHandler owner;

    public StartCropListener(HomeActivity.StartCropHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity.getApplicationContext(), StartCropActivity.class);
        intent.putExtra("picture", owner.picture);
        owner.activity.startActivity(intent);
    }
}
