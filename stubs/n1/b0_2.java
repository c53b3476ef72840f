// Stands for androidx.navigation.NavController under its short name: c = navigate.
package n1;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

public class b0_2 {
    public final NavController controller;

    public b0_2(NavController controller) {
        this.controller = controller;
    }

    public final void c(int resId, Bundle args, NavOptions navOptions) {
        controller.navigate(resId, args, navOptions);
    }
}
