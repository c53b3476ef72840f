// Stands for the check that an activity is an androidx.appcompat.app.AppCompatActivity (one with a support action bar).
package helpers;

import androidx.appcompat.app.AppCompatActivity;

public final class HtmlTagWrapper {
    public static boolean isAvailable(Object activity) {
        return activity instanceof AppCompatActivity;
    }
}
