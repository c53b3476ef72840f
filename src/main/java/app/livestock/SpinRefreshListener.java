package app.livestock;

import android.view.MenuItem;
import android.view.View;

import androidx.core.splashscreen.SplashScreen;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

import com.quarinor.recowgnize_livestock.MainActivity;

import a0.i_2;
import a1.a_2;
import b1.RotateEndAction;
import l3.e_2;

public final class SpinRefreshListener implements e_2, SplashScreen.KeepOnScreenCondition,
        NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public SpinRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    public void a(a_2 recycler) {
        View fab = ((i_2) recycler.b).x();
        // Rotates to an absolute 360° over 1200 ms. The end action then receives the same view and
        // recycler.
        fab.animate().rotation(360f).setDuration(1200).withEndAction(
            new RotateEndAction(activity, fab, recycler, 2)
        ).start();
    }

    /**
     * Nothing is loaded before the first screen, so the splash hands over at once.
     */
    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }

    /**
     * A drawer item's id is its destination's id: open it and close the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        boolean handled = NavigationUI.onNavDestinationSelected(item, activity.navController);
        activity.binding.drawerLayout.closeDrawers();
        return handled;
    }
}
