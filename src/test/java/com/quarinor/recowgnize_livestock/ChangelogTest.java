/*
 * Checks the changelog screen that the app starts on launch. Each test launches the main activity,
 * takes the intent it started, and builds a ChangelogActivity from that intent. The shared
 * preference "changelog_shown_version_code" is the state the screen and the tests both read. It
 * stays 0 until OK or Close is tapped, and then holds the app's version code. A stored value one
 * below the current code brings the screen back.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangelogTest extends AppTest {

    /** Starts the app and opens the changelog it asks for, as the host would. */
    private ChangelogActivity firstStartChangelog() {
        launch();
        // The changelog must be the next activity the launch started, so a launch that starts
        // nothing fails here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangelogActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChangelogActivity.class, next).setup().get();
    }

    private long shownVersion() {
        // The default 0 means no version has been recorded yet, which is what the tests expect
        // before OK or Close.
        return activity.getSharedPreferences("recowgnize_changelog_prefs", Context.MODE_PRIVATE).getLong("changelog_shown_version_code", 0);
    }

    @Test
    public void shownOncePerVersionAndOkRecordsIt() {
        ChangelogActivity changelog = firstStartChangelog();
        assertEquals(changelog.getString(R.string.changelog_title), text(changelog.getWindow().getDecorView(), R.id.changelog_title_tv));
        assertEquals(changelog.getString(R.string.changelog_content_text), text(changelog.getWindow().getDecorView(), R.id.changelog_content_tv));

        // Back is tried through the callback and through a full key press, down and up, so that no
        // route can dismiss the screen.
        changelog.onBackPressed();
        changelog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        changelog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse("back does nothing", changelog.isFinishing());
        assertEquals(0, shownVersion());

        changelog.findViewById(R.id.btn_ok).performClick();
        idle();
        assertTrue(changelog.isFinishing());
        assertEquals(R.anim.fade_out, shadowOf(changelog).getPendingTransitionExitAnimationResourceId());
        assertEquals(ChangelogActivity.getVersionCode(changelog), shownVersion());
        // Guards against the stored and current codes both being 0, which would let the equality
        // above pass without anything being recorded.
        assertTrue(shownVersion() > 0);

        launch();
        assertNull("not shown again for the same version", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closeRecordsTheVersionAndANewVersionShowsItAgain() {
        ChangelogActivity changelog = firstStartChangelog();
        changelog.findViewById(R.id.btn_close).performClick();
        assertTrue(changelog.isFinishing());
        assertEquals(ChangelogActivity.getVersionCode(changelog), shownVersion());

        // Storing the current code minus one simulates an upgrade; commit() writes synchronously,
        // so the next launch sees the value.
        activity.getSharedPreferences("recowgnize_changelog_prefs", Context.MODE_PRIVATE).edit()
                .putLong("changelog_shown_version_code", shownVersion() - 1).commit();
        // The helper itself asserts that the changelog starts again.
        firstStartChangelog();
    }
}
