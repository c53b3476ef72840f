// Stands for androidx.webkit's ApiHelperForQ (d = WebSettings.setForceDark).
package l2;

import android.webkit.WebSettings;

public class f_2 {
    public static void d(WebSettings settings, int forceDark) {
        settings.setForceDark(forceDark);
    }
}
