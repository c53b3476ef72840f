package app.livestock;

import android.os.Bundle;

import com.quarinor.recowgnize_livestock.MainActivity;

import n1.b0_2;
import n1.o_2;
import n1.x_2;

public final class NavDestinationListener implements o_2 {
    public final MainActivity activity;

    public NavDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(b0_2 controller, x_2 destination, Bundle bundle) {
        MainActivity mainActivity = this.activity;
        // Runs on every navigation change and forwards destination.b.a so MainActivity can update
        // for the new screen.
        mainActivity.updateForDestination(destination.b.a);
    }
}
