// Stands for androidx.navigation.NavController under another name, found from a view as Navigation.findNavController does.
package navigation;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import n1.b0_2;

public final class NavController extends b0_2 {
    public NavController(androidx.navigation.NavController controller) {
        super(controller);
    }

    public static NavController fromView(View view) {
        return new NavController(Navigation.findNavController(view));
    }

    public static NavController findNavController(View view) {
        return fromView(view);
    }

    public void navigate(int resId, Bundle args, NavOptions navOptions) {
        c(resId, args, navOptions);
    }
}
