/*
 * Sets up the app's main screen: it applies the saved language and night mode, gates unactivated
 * installs behind a 25-day trial, then builds the toolbar, navigation drawer and navigation
 * controller. Startup order matters: locale, theme and splash screen are set before
 * super.onCreate, and an expired trial returns before any layout exists, leaving binding null. The
 * navigation listeners receive this activity, and updateFabForDestination rebinds and shows or
 * hides the floating action button for a given destination ID.
 */
package com.quarinor.recowgnize_livestock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.splashscreen.SplashScreen;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.quarinor.recowgnize_livestock.databinding.ActivityMainBinding;
import com.quarinor.recowgnize_livestock.ui.animals.ActivationActivity;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.livestock.LivestockDatabaseHelper;
import app.livestock.NavDestinationListener;
import app.livestock.NavMenuClickListener;
import app.livestock.SpinRefreshListener;
import g.l_2;

public class MainActivity extends l_2 {

    public static final int DEFAULT_FLAGS = 0;
    public AppBarConfiguration appBarConfiguration;
    public ActivityMainBinding binding;
    public NavController navController;
    public LivestockDatabaseHelper dbHelper;
    public SharedPreferences prefs;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The same preferences file holds language, theme, activation and trial data.
        prefs = getSharedPreferences("recowgnize_prefs", MODE_PRIVATE);
        String languageCode = prefs.getString("app_language", "en"); // Default to English
        // This runs before super.onCreate and before the layout is inflated, so strings and views
        // resolved later use the saved language.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // Setting the default night mode before super.onCreate lets the activity start in the
        // saved mode; the system-following mode is used when nothing is saved.
        int savedTheme = prefs.getInt("selected_theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setDefaultNightMode(savedTheme);

        // Install the splash screen
        SplashScreen splashHandler = SplashScreen.installSplashScreen(this);
        // SplashScreen.installSplashScreen has to be called before super.onCreate.
        super.onCreate(savedInstanceState);

        if (!prefs.getBoolean("is_activated", false)) {
            // A stored value of 0, which is also the default, means no first-run time has been
            // recorded yet.
            long firstRun = prefs.getLong("first_run_timestamp", 0);

            if (firstRun == 0) {
                // This is the very first time the app is run.
                long currentTime = System.currentTimeMillis();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("first_run_timestamp", currentTime);
                editor.apply();
                Toast.makeText(this, getString(R.string.trial_start_message), Toast.LENGTH_LONG).show();

            } else {
                long elapsed = System.currentTimeMillis() - firstRun;
                // 25 days in milliseconds; the long literal keeps the product out of int overflow.
                long trialDuration = 25L * 24 * 60 * 60 * 1000;

                // The check is strictly greater, so at exactly 25 days the trial still counts as
                // active.
                if (elapsed > trialDuration)
                {
                    Toast.makeText(this, getString(R.string.trial_expired_message), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this, ActivationActivity.class);
                    // Start the activation screen in a new task, clearing activities above it
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish(); // Close MainActivity
                    // Returning here skips inflation, so binding, navController and
                    // appBarConfiguration stay null for this instance.
                    return; // Stop further execution of onCreate
                }
                else
                {
                    // Trial is still active, check if we should show the "days left" message
                    long remainingTime = trialDuration - elapsed;
                    // Integer division floors, so the +1 counts a partial day. Example: after 20
                    // days and 1 hour, 4 days 23 hours remain; 4 + 1 = 5, which falls inside the
                    // 1..7 window, so the toast shows.
                    long remainingDays = (remainingTime / (1000 * 60 * 60 * 24)) + 1; // +1 to include today

                    if (remainingDays < 8 && remainingDays > 0) { // Show message for last 7 days
                        Toast.makeText(this, getString(R.string.trial_active_message, remainingDays), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // The same SpinRefreshListener class is used again below for drawer item selection.
        splashHandler.setKeepOnScreenCondition(new SpinRefreshListener(this));

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        dbHelper = new LivestockDatabaseHelper(this);

        setSupportActionBar(binding.appBarMain.toolbar);
        // These destinations get the drawer icon instead of an up arrow; any other destination
        // shows up navigation.
        int[] topLevelDestinations = {
                R.id.nav_main,
                R.id.nav_animals,
                R.id.nav_add_animal,
                R.id.nav_about,
                R.id.nav_settings,
                R.id.nav_sales_report
        };

        Set<Integer> topLevelDestinationIds = new HashSet<>();
        for (int id : topLevelDestinations) {
            topLevelDestinationIds.add(id);
        }


        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // Without the host fragment, navController and appBarConfiguration are never set.
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();

            NavigationView navigationView = binding.navView;

            appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinationIds)
                    .setOpenableLayout(binding.drawerLayout)
                    .build();

            // Link the configuration to the UI components, including the toolbar
            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

            // Set up the NavigationView item selection listener
            navigationView.setNavigationItemSelectedListener(new SpinRefreshListener(this));

            navController.addOnDestinationChangedListener(new NavDestinationListener(this));
        }

        // Each version shows what's new once: ChangelogActivity records the version code it was
        // shown for.
        if (savedInstanceState == null && getSharedPreferences("recowgnize_changelog_prefs", MODE_PRIVATE)
                .getLong("changelog_shown_version_code", 0) != ChangelogActivity.getVersionCode(this)) {
            startActivity(new Intent(this, ChangelogActivity.class));
        }

    }


    @Override
    public final boolean onSupportNavigateUp() {
        AppBarConfiguration config = this.appBarConfiguration; // Access the field
        NavController controller = this.navController; // Access the field

        // NavigationUI.navigateUp opens the drawer on top-level destinations and otherwise pops
        // back; the superclass handles the case it does not.
        boolean handled = NavigationUI.navigateUp(controller, config);

        return handled || super.onSupportNavigateUp();
    }


    public final void updateFabForDestination(int destination)
    {
        // binding is null when onCreate returned early for an expired trial, so this method does
        // nothing then.
        if (binding != null) {
            // Set the FAB click listener for the current destination.
            binding.appBarMain.fab.setOnClickListener(new NavMenuClickListener(this, destination));

             // The button is hidden on the about, animal detail and privacy screens, but the
             // listener is still replaced there.
             if (destination == R.id.nav_about || destination == R.id.nav_animal_detail || destination == R.id.nav_privacy)
             {
                 binding.appBarMain.fab.hide();
             } else {
                 binding.appBarMain.fab.show();
             }
        }
    }
}
