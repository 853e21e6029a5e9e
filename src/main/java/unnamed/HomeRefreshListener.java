package unnamed;

import com.rasengan.anime.jutsu.Camera.super_power.activities.HomeActivity;

public class HomeRefreshListener implements ActionCallback {

    public final HomeActivity.RefreshListener.RefreshDialog.RefreshAction owner;

    public HomeRefreshListener(HomeActivity.RefreshListener.RefreshDialog.RefreshAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reaches HomeActivity through the dialog and its listener, and calls refresh when
        // the callback fires.
        owner.dialog.parent.activity.refresh();
    }
}
