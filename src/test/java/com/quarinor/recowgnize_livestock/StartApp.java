/*
 * A runnable entry that starts the app from its launcher intent under Robolectric. It prints the
 * activity, its screen fragment, toolbar title, each visible text and any toast to standard
 * output. If the first activity starts another one straight away, that one is started and printed
 * too. It asserts nothing.
 */
package com.quarinor.recowgnize_livestock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (mvn -B -q test -Dtest=StartApp): launches the app as the launcher does and
 * prints what its first screen shows.
 */
public class StartApp extends AppTest {

    /**
     * Walks the view tree depth first and skips any view that is not shown, together with all its
     * children; a text of several lines is indented under its first line.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n    ").append(((TextView) view).getText().toString().replace("\n", "\n    "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is resolved by name, so any activity the intent names can be built; asSubclass
        // throws ClassCastException for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return started;
    }

    private static void print(String heading, Activity shown) {
        StringBuilder out = new StringBuilder(heading).append(": ").append(shown.getClass().getSimpleName());
        // The cast requires an AppCompatActivity; the title line is left out when there is no
        // action bar.
        ActionBar bar = ((AppCompatActivity) shown).getSupportActionBar();
        if (bar != null) out.append("\n  toolbar title: ").append(bar.getTitle());
        out.append("\n  texts:");
        texts(shown.getWindow().getDecorView(), out);
        if (toast() != null) out.append("\n  toast: ").append(toast());
        // Clears the recorded toasts so that the next print does not report the same toast again.
        org.robolectric.shadows.ShadowToast.reset();
        System.out.println(out);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast requires the launcher activity to be MainActivity.
        activity = (MainActivity) start(launcher);
        String screen = screen() == null ? "" : " (" + screen().getClass().getSimpleName() + ")";
        print("First screen" + screen, activity);
        // Takes the next started intent, such as the activation screen opened when the trial is
        // over, and builds and prints it as a second activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) print("It opens over it", start(next));
    }
}
