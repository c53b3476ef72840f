// Stands for androidx.core.view.ViewCompat under its short name: l = setElevation.
package q0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class g0_2 {
    public static void l(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }
}
