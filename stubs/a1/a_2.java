// Stands for androidx.core.splashscreen.SplashScreenViewProvider under its short name; b is its view holder (a0.i_2).
package a1;

import androidx.core.splashscreen.SplashScreenViewProvider;

import a0.i_2;

public class a_2 {
    public final SplashScreenViewProvider a;
    public final Object b;

    public a_2(SplashScreenViewProvider provider) {
        a = provider;
        b = new i_2(provider);
    }
}
