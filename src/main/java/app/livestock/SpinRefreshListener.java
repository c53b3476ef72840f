package app.livestock;

import android.view.MenuItem;
import android.view.View;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

import com.quarinor.recowgnize_livestock.MainActivity;

public final class SpinRefreshListener implements SplashScreen.OnExitAnimationListener,
        SplashScreen.KeepOnScreenCondition, NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public SpinRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onSplashScreenExit(SplashScreenViewProvider provider) {
        View fab = provider.getView();
        // Rotates to an absolute 360° over 1200 ms. The end action then removes the splash screen
        // view.
        fab.animate().rotation(360f).setDuration(1200).withEndAction(
            provider::remove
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
