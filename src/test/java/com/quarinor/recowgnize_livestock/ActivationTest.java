/*
 * Robolectric tests of the activation screen shown once the trial is over. They cover key
 * formatting and the length rule on the activate button, a refusal from a local licence server, a
 * failed connection, and the payment, mail and uninstall buttons. A real server is started by
 * reflection on a free local port, and the test polls the main looper until the screen's network
 * answer arrives.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quarinor.recowgnize_livestock.ui.animals.ActivationActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActivationTest extends AppTest {

    /** The trial ran out: the app opens the activation screen, which the host then starts. */
    private ActivationActivity expiredTrial() {
        // 26L makes the product a long: 26 days is 2,246,400,000 ms, which is above the int
        // maximum of 2,147,483,647, so an int product would overflow.
        RuntimeEnvironment.getApplication().getSharedPreferences("recowgnize_prefs", Context.MODE_PRIVATE).edit()
                .putLong("first_run_timestamp", System.currentTimeMillis() - 26L * 24 * 3600 * 1000).commit();
        launch();
        // The launch is expected to start the activation screen; that intent is then used to build
        // and set up the activity by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(ActivationActivity.class, next).setup().get();
    }

    private static void type(ActivationActivity screen, String keys) {
        for (char c : keys.toCharArray()) {
            // Appending one character at a time lets the field react to each change as it would to
            // typing, which is how the dashes appear.
            screen.keyInput.getText().append(c);
        }
    }

    @Test
    public void keyGetsItsDashesAndAShortKeyIsRefused() {
        ActivationActivity screen = expiredTrial();
        assertFalse(screen.activateButton.isEnabled());
        type(screen, "ABCDEFGHIJKLMNOP");
        // Sixteen characters are grouped 5, 3, 3, 3 and 2 with four dashes, making 20 places in
        // all.
        assertEquals("ABCDE-FGH-IJK-LMN-OP", screen.keyInput.getText().toString());
        assertFalse("20 characters", screen.activateButton.isEnabled());
        type(screen, "Q");
        assertEquals("ABCDE-FGH-IJK-LMN-OPQ", screen.keyInput.getText().toString());
        // With 17 characters and four dashes the text reaches 21 places, the length at which the
        // button turns on.
        assertTrue(screen.activateButton.isEnabled());

        // 16 characters and a space fill the 21 places; trimmed, the key is 20 long.
        screen.keyInput.setText("");
        type(screen, "ABCDEFGHIJKLMNOP ");
        assertTrue(screen.activateButton.isEnabled());
        screen.activateButton.performClick();
        idle();
        assertEquals(screen.getString(R.string.invalid_activation_key_format), screen.keyLayout.getError().toString());
        // The format error is shown without any request being made, so the progress bar stays
        // hidden.
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    private static int freePort() throws Exception {
        // Binding port 0 lets the system choose an unused port; closing the socket on return frees
        // that port for the server, or leaves it empty.
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    /** Taps activate and waits (at most 10 s) until the answer hides the progress bar. */
    private static void activateAndWait(ActivationActivity screen, int port) throws Exception {
        // Points the screen at a local URL on the given port through the same preferences the
        // screen reads.
        screen.prefs.edit().putString("licence_server_url", "http://127.0.0.1:" + port + "/activate").commit();
        screen.activateButton.performClick();
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        assertFalse(screen.activateButton.isEnabled());
        // Polls up to 100 rounds of 100 ms, 10 s in all, with idle() running the main-thread
        // callbacks that the background answer posts.
        for (int i = 0; i < 100 && screen.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // Both a refusal and a failed connection are expected to show the same refused message.
        assertEquals(screen.getString(R.string.activation_refused), screen.keyLayout.getError().toString());
        assertTrue(screen.activateButton.isEnabled());
        // A failed attempt must leave is_activated unset.
        assertFalse(screen.prefs.getBoolean("is_activated", false));
    }

    @Test
    public void licenceServerRefusalOrFailureShowsOnTheKeyField() throws Exception {
        int port = freePort();
        PrintStream out = System.out;
        ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
        // The server logs what it receives to standard output, which is captured here so the sent
        // key and device id can be checked; the finally block restores the real stream.
        System.setOut(new PrintStream(serverLog, true));
        try {
            // Loads the server class by name and starts its main with the port as the only
            // argument.
            Class.forName("LicenceServer").getMethod("main", String[].class).invoke(null, (Object) new String[]{"" + port});
            // A fixed ANDROID_ID lets the test find the device id in the server log.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d3v1c3");
            ActivationActivity screen = expiredTrial();
            type(screen, "ABCDEFGHIJKLMNOPQ");
            activateAndWait(screen, port);
            String sent = serverLog.toString();
            // The key must reach the server in its dashed form, together with the device id.
            assertTrue(sent, sent.contains("Refused: ") && sent.contains("\"key\":\"ABCDE-FGH-IJK-LMN-OPQ\"") && sent.contains("\"device_id\":\"d3v1c3\""));
            // A refusal is shown on the key field, not in a dialog.
            assertNull(dialog());

            // Cleared so the second check sees a freshly set error, not the one left by the
            // refusal.
            screen.keyLayout.setError(null);
            activateAndWait(screen, freePort()); // no server there
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void buttonsOpenPaymentPagesMailAndTheUninstallWarning() {
        ActivationActivity screen = expiredTrial();
        screen.mpesaButton.performClick();
        Intent mpesa = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mpesa.getAction());
        assertTrue(mpesa.getDataString().startsWith("https://"));
        screen.paypalButton.performClick();
        Intent paypal = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, paypal.getAction());
        assertTrue(paypal.getDataString().contains("paypal.com"));

        screen.supportButton.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // With activity checks on, Robolectric throws ActivityNotFoundException for intents that
        // no activity resolves, so the second tap takes the no-mail-app path. The checks are
        // switched off again afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.supportButton.performClick();
        assertEquals(screen.getString(R.string.no_mail_clients_available), toast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        screen.uninstallButton.performClick();
        idle();
        AlertDialog warning = (AlertDialog) dialog();
        assertTrue(warning.isShowing());
        assertEquals(screen.getString(R.string.app_uninstall_warning_msg), text(warning.getWindow().getDecorView(), android.R.id.message));
        // The confirm button is red and the cancel button is a dark green.
        assertEquals(Color.RED, warning.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(Color.parseColor("#2E7D32"), warning.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        // Showing the warning alone must not finish the screen.
        assertFalse("nothing uninstalled before the warning is answered", screen.isFinishing());
    }
}
