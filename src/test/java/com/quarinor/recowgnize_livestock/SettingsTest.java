/*
 * Robolectric tests of the settings screen. Each test first calls start(), which launches
 * MainActivity and opens Settings from the drawer. The tests then drive its controls and check the
 * results in the "recowgnize_prefs" preferences, toasts, the database and other screens. pick()
 * and the theme loop take activity again from the kept controller, because a language or theme
 * change recreates the activity and leaves the old reference stale. document() plays the system
 * document picker by answering the app's for-result request with a chosen Uri. The @After step
 * ends the activity and puts the night mode back.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.quarinor.recowgnize_livestock.ui.animals.ActivationActivity;

public class SettingsTest extends AppTest {
    private ActivityController<MainActivity> controller;

    /** Launches as AppTest does, keeping the controller, which follows the activity through recreate(). */
    private void start() {
        // setup() takes the activity through create, start and resume; idle() then lets posted
        // work finish before the drawer item is opened.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        openDrawerItem(R.id.nav_settings);
    }

    private SharedPreferences prefs() {
        // Uses the same file name the app writes, so the assertions see exactly what the settings
        // screen saved.
        return activity.getSharedPreferences("recowgnize_prefs", Context.MODE_PRIVATE);
    }

    /** Opens a settings dropdown and taps its row. */
    private void pick(int field, int position) {
        AutoCompleteTextView view = activity.findViewById(field);
        // The dropdown is shown first so that setListSelection has a popup row to select;
        // performCompletion then acts as a tap on that row.
        view.showDropDown();
        idle();
        view.setListSelection(position);
        view.performCompletion();
        idle();
        // A language choice recreates the activity, so the reference is refreshed from the
        // controller.
        activity = controller.get();
    }

    /** Taps a backup/restore button; the document picked comes back to the app as the host returns it. */
    private void document(int button, String action, Uri uri) {
        activity.findViewById(button).performClick();
        ShadowActivity host = shadowOf(activity);
        // getNextStartedActivityForResult removes the request it returns, so each call consumes
        // the one intent its button started.
        Intent request = host.getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        // Answers the app's own request intent with RESULT_OK and the Uri as data, the way a
        // picker returns its choice.
        host.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    @After
    public void closeAndResetTheme() {
        controller.pause().stop().destroy();
        // The default night mode is static in AppCompatDelegate, so a theme picked in one test
        // would otherwise carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void settingsAreSavedAndApplied() {
        start();
        // The goat is marked sold at 1500 by a direct update, so the sales report has an amount to
        // format once the currency changes.
        long goat = animal(category("Goats"), "Daisy", "T1", "f", "born", "2024-01-05");
        ContentValues sale = new ContentValues();
        sale.put("is_sold", 1);
        sale.put("selling_price", 1500);
        sale.put("sale_date", "2024-05-10");
        db().update("animals", sale, "id = " + goat, null);
        String version = text(activity.findViewById(R.id.nav_host_fragment_content_main), R.id.text_settings);
        // The version text must end with " v<app_version> - <app_slogan>"; the whole text is
        // passed as the failure message.
        assertTrue(version, version.endsWith(" v" + activity.getString(R.string.app_version) + " - " + activity.getString(R.string.app_slogan)));

        activity.findViewById(R.id.switch_watermark).performClick();
        // A default of true means a missing key fails, so the tap must have written false.
        assertFalse(prefs().getBoolean("show_watermark", true));
        assertEquals(activity.getString(R.string.watermark_disabled), toast());

        // The row is found by looking up "US" in currency_codes rather than using a fixed index,
        // so reordering that array keeps the test working.
        pick(R.id.spinner_currency, Arrays.asList(activity.getResources().getStringArray(R.array.currency_codes)).indexOf("US"));
        assertEquals("US", prefs().getString("app_currency_code", null));
        openDrawerItem(R.id.nav_sales_report);
        // With US chosen, the 1500 sale must show as $1,500.00 in the report summary.
        assertTrue(text(activity.findViewById(R.id.nav_host_fragment_content_main), R.id.tv_report_summary).contains("$1,500.00"));

        openDrawerItem(R.id.nav_settings);
        activity.findViewById(R.id.btn_activate).performClick();
        // getNextStartedActivity returns the intent the button started without running
        // ActivationActivity.
        assertEquals(ActivationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Each row holds a radio button id, the mode it must store and the night bits the
        // recreated configuration must carry. Following the system gives UI_MODE_NIGHT_NO under
        // the test's default configuration.
        int[][] themes = {
                {R.id.radioDark, AppCompatDelegate.MODE_NIGHT_YES, Configuration.UI_MODE_NIGHT_YES},
                {R.id.radioLight, AppCompatDelegate.MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_NO},
                {R.id.radioSystem, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, Configuration.UI_MODE_NIGHT_NO}};
        for (int[] theme : themes) {
            activity.findViewById(theme[0]).performClick();
            idle();
            // Changing the theme recreates the activity, so the fresh instance is taken before its
            // configuration is read.
            activity = controller.get();
            // 99 is used as the default so that a missing key fails the equality.
            assertEquals(theme[1], prefs().getInt("selected_theme_mode", 99));
            // The mask keeps only the night bits of uiMode; for example, dark must give
            // UI_MODE_NIGHT_YES.
            assertEquals(theme[2], activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        }
    }

    @Test
    public void kiswahiliRestartsTheAppInIt() {
        start();
        MainActivity before = activity;
        // Row 1 of the language list is Kiswahili, as the checks on "sw" and on the spinner text
        // below confirm.
        pick(R.id.spinner_language, 1);
        assertEquals("sw", prefs().getString("app_language", null));
        // assertNotSame shows that the language change recreated the activity rather than
        // relabelling the old one.
        assertNotSame(before, activity);
        assertEquals("Mipangilio", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Kiswahili", ((AutoCompleteTextView) activity.findViewById(R.id.spinner_language)).getText().toString());
    }

    @Test
    public void backupAndRestore() throws Exception {
        start();
        category("Goats");
        // The document provider hands the app a stream into a file of the test's.
        File backup = new File(activity.getCacheDir(), "backup.zip");
        Uri document = Uri.parse("content://documents/backup.zip");
        // Every write the app makes to this content Uri lands in backup.zip, which the test reads
        // back below.
        shadowOf(activity.getContentResolver()).registerOutputStream(document, new FileOutputStream(backup));
        document(R.id.btn_backup, Intent.ACTION_CREATE_DOCUMENT, document);
        assertEquals(activity.getString(R.string.backup_success), toast());
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(backup))) {
            // The backup's first entry must be the database file livestock.db.
            assertEquals("livestock.db", zip.getNextEntry().getName());
        }

        File other = new File(activity.getCacheDir(), "other.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(other))) {
            zip.putNextEntry(new ZipEntry("notes.txt"));
        }
        // An archive without a livestock.db entry must be refused, and the single category must
        // stay.
        document(R.id.btn_restore, Intent.ACTION_OPEN_DOCUMENT, Uri.fromFile(other));
        assertEquals(activity.getString(R.string.restore_no_db_found), toast());
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "categories"));

        // An archive cut off inside the database entry fails and leaves the database as it was.
        File damaged = new File(activity.getCacheDir(), "damaged.zip");
        byte[] bytes = Files.readAllBytes(backup.toPath());
        Files.write(damaged.toPath(), Arrays.copyOf(bytes, bytes.length / 2));
        document(R.id.btn_restore, Intent.ACTION_OPEN_DOCUMENT, Uri.fromFile(damaged));
        // Only the prefix is fixed; the text after ": " is the error message, which varies.
        assertTrue(toast(), toast().startsWith(activity.getString(R.string.restore_failed) + ": "));
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "categories"));

        // Emptying categories first means the Goats row can only come back from the backup.
        db().delete("categories", null, null);
        document(R.id.btn_restore, Intent.ACTION_OPEN_DOCUMENT, Uri.fromFile(backup));
        assertEquals(activity.getString(R.string.restore_success), toast());
        // Relaunching opens a fresh activity, so that Home's category list reads the restored
        // database.
        launch();
        assertEquals("Goats", text(row(activity.findViewById(R.id.rv_categories), 0), R.id.tv_category_name));
    }
}
