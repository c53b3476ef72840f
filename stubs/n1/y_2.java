// Stands for androidx.navigation.Navigation under its short name: r = findNavController.
package n1;

import android.view.View;

import androidx.navigation.Navigation;

public final class y_2 {
    public static b0_2 r(View view) {
        return new b0_2(Navigation.findNavController(view));
    }
}
