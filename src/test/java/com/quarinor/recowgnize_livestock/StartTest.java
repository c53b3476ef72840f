/*
 * Robolectric tests of what the app does at launch. They cover the trial message or the redirect
 * to activation, both chosen from the stored first_run_timestamp, each drawer item opening its
 * screen, and a saved language and theme applying to the first screen. firstRun() moves that
 * timestamp back, so the trial tests set it first and launch afterwards.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quarinor.recowgnize_livestock.ui.about.AboutFragment;
import com.quarinor.recowgnize_livestock.ui.animals.ActivationActivity;
import com.quarinor.recowgnize_livestock.ui.animals.AddAnimalFragment;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalsFragment;
import com.quarinor.recowgnize_livestock.ui.main.MainFragment;
import com.quarinor.recowgnize_livestock.ui.sales.SalesReportFragment;
import com.quarinor.recowgnize_livestock.ui.settings.SettingsFragment;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    /**
     * Stores a first-run time daysAgo days before now; for example, 18 days moves it back
     * 1,555,200,000 ms.
     */
    private static void firstRun(long daysAgo) {
        RuntimeEnvironment.getApplication().getSharedPreferences("recowgnize_prefs", Context.MODE_PRIVATE).edit()
                .putLong("first_run_timestamp", System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000L).commit();
    }

    @Test
    public void firstLaunchShowsHomeAndStartsTrial() {
        launch();
        assertEquals(activity.getString(R.string.trial_start_message), toast());
        // With no stored time, the first launch writes one, so the value read is above 0.
        assertTrue(activity.getSharedPreferences("recowgnize_prefs", Context.MODE_PRIVATE).getLong("first_run_timestamp", 0) > 0);
        assertTrue(screen() instanceof MainFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_empty_state).getVisibility());
        assertEquals(activity.getString(R.string.menu_home), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        launch();
        // Each pair is a drawer item id and the fragment class it must show; Home comes last to
        // check the way back to it.
        Object[][] items = {{R.id.nav_animals, AnimalsFragment.class}, {R.id.nav_add_animal, AddAnimalFragment.class},
                {R.id.nav_sales_report, SalesReportFragment.class}, {R.id.nav_settings, SettingsFragment.class},
                {R.id.nav_about, AboutFragment.class}, {R.id.nav_main, MainFragment.class}};
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        for (Object[] item : items) {
            // false opens the drawer without animation, so it is open straight away for the
            // assertion.
            drawer.openDrawer(Gravity.START, false);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            openDrawerItem((Integer) item[0]);
            // Twenty 50 ms steps give the drawer one second of looper time, and computeScroll
            // after each step advances its slide.
            for (int frame = 0; frame < 20; frame++) { // the frames that draw the drawer sliding shut
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                drawer.computeScroll();
            }
            assertTrue(item[1] + " shown", ((Class<?>) item[1]).isInstance(screen()));
            assertFalse("drawer closes", drawer.isDrawerOpen(Gravity.START));
        }
    }

    @Test
    public void lastWeekOfTrialSaysDaysLeft() {
        firstRun(18);
        launch();
        // Eighteen days in, the message reports 7 days left. One day earlier no toast appears,
        // which marks where the notice begins.
        assertEquals(activity.getString(R.string.trial_active_message, 7L), toast());
        firstRun(17);
        // Clears the first launch's toast so that assertNull sees only the second launch.
        org.robolectric.shadows.ShadowToast.reset();
        launch();
        assertNull(toast());
    }

    @Test
    public void expiredTrialOpensActivationInstead() {
        // Twenty-six days after the first run, the trial has expired.
        firstRun(26);
        launch();
        assertEquals(activity.getString(R.string.trial_expired_message), toast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivationActivity.class.getName(), next.getComponent().getClassName());
        // The activation intent must carry FLAG_ACTIVITY_NEW_TASK, and MainActivity must finish
        // itself.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedLanguageAndThemeApplyBeforeFirstScreen() {
        // Both values are stored before launch, so the test shows that they take effect on the
        // first screen and not only after a change in Settings.
        RuntimeEnvironment.getApplication().getSharedPreferences("recowgnize_prefs", Context.MODE_PRIVATE).edit()
                .putString("app_language", "sw").putInt("selected_theme_mode", AppCompatDelegate.MODE_NIGHT_YES).commit();
        try {
            launch();
            // The locale is read from the fragment's resources, the ones its views are built with.
            assertEquals("sw", screen().getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            // Night mode and the default Locale are process-wide, so they are reset even when an
            // assertion fails.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            Locale.setDefault(Locale.ENGLISH);
        }
    }
}
