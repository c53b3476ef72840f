/*
 * Robolectric UI tests of the About screen covering the mail and developer links, the privacy page
 * loaded from assets, its print action, and the page chosen for the app language. A PrintManager
 * shadow records the job name so the print can be checked without a real print service.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.quarinor.recowgnize_livestock.ui.about.PrivacyFragment;

@Config(shadows = AboutPrivacyTest.PrintShadow.class)
public class AboutPrivacyTest extends AppTest {

    /** Robolectric's PrintManager keeps no jobs: this one keeps the name of the last job the app started. */
    @Implements(PrintManager.class)
    public static class PrintShadow {
        /**
         * Static, so the test reads it without a shadow instance; it is reset to null before the
         * print check.
         */
        static String job;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            // Only the name is kept, and the returned job is null.
            job = name;
            return null;
        }
    }

    /** Opens About, taps the privacy line and returns the page the WebView loads, checking it is in the assets. */
    private String privacyPage() throws Exception {
        openDrawerItem(R.id.nav_about);
        activity.findViewById(R.id.text_privacy_policy).performClick();
        // Lets queued main-thread work, such as the navigation and page load, run before the URL
        // is read.
        idle();
        String url = shadowOf(((PrivacyFragment) screen()).webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        activity.getAssets().open(url.substring(22)).close();
        return url;
    }

    @Test
    public void aboutLinksPrivacyPageAndPrint() throws Exception {
        launch();
        openDrawerItem(R.id.nav_about);
        activity.findViewById(R.id.btn_contact_email).performClick();
        // The mail tap is expected to start a chooser that wraps a SENDTO intent with a mailto
        // data URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        activity.findViewById(R.id.text_developer_name).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https", link.getData().getScheme());

        assertEquals("file:///android_asset/privacy_policy.html", privacyPage());
        assertEquals(activity.getString(R.string.title_privacy), activity.getSupportActionBar().getTitle().toString());

        // Cleared first so a name left from an earlier print cannot satisfy the check.
        PrintShadow.job = null;
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The print item is looked up by menu id 1 on the toolbar.
        assertEquals(activity.getString(R.string.print_action_label), toolbar.getMenu().findItem(1).getTitle().toString());
        assertTrue(toolbar.getMenu().performIdentifierAction(1, 0));
        // The expected job name is the app name, a space, and the privacy title.
        assertEquals(activity.getString(R.string.app_name) + " " + activity.getString(R.string.title_privacy), PrintShadow.job);
    }

    /** Hebrew is reported under its legacy code "iw", as on a device (surefire sets java.locale.useOldISOCodes). */
    @Test
    public void privacyPageInTheAppLanguage() throws Exception {
        for (String language : new String[]{"sw", "he"}) {
            // commit writes synchronously, unlike apply, so the language is stored before launch
            // reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("recowgnize_prefs", Context.MODE_PRIVATE)
                    .edit().putString("app_language", language).commit();
            // Each language gets a fresh launch so the activity starts with the new setting.
            launch();
            assertEquals("file:///android_asset/privacy_policy_" + language + ".html", privacyPage());
        }
    }
}
