package app.livestock;

import android.os.Bundle;

import com.quarinor.recowgnize_livestock.MainActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public NavDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        MainActivity mainActivity = this.activity;
        // Runs on every navigation change and forwards the destination's id so MainActivity can
        // update for the new screen.
        mainActivity.updateFabForDestination(destination.getId());
    }
}
