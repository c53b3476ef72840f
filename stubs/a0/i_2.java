// Stands for the view part of androidx.core.splashscreen.SplashScreenViewProvider under its short name; x = the splash view.
package a0;

import android.view.View;

import androidx.core.splashscreen.SplashScreenViewProvider;

public final class i_2 {
    public final SplashScreenViewProvider provider;

    public i_2(SplashScreenViewProvider provider) {
        this.provider = provider;
    }

    public View x() {
        return provider.getView();
    }
}
