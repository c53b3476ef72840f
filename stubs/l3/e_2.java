// Stands for androidx.core.splashscreen.SplashScreen.OnExitAnimationListener under its short name; a = onSplashScreenExit.
package l3;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

import a1.a_2;

public interface e_2 extends SplashScreen.OnExitAnimationListener {
    void a(a_2 provider);

    @Override
    default void onSplashScreenExit(SplashScreenViewProvider provider) {
        a(new a_2(provider));
    }
}
