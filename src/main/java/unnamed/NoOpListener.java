/*
 * Gives an ActionCallback to callers that require one but need no follow-up action; the handler
 * passed in is not kept.
 */
package unnamed;

import com.rasengan.anime.jutsu.Camera.super_power.activities.MainActivity;

/**
 * Callback that does nothing.
 */
public class NoOpListener implements ActionCallback {

    public NoOpListener(MainActivity.AdOnlyHandler owner) {
    }

    @Override
    public void run() {

    }
}
