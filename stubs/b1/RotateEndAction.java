// Stands for the splash screen's exit-animation end action: it removes the splash view (SplashScreenViewProvider.remove).
package b1;

import android.app.Activity;
import android.view.View;

import a1.a_2;

public final class RotateEndAction implements Runnable {
    public final Activity activity;
    public final View view;
    public final a_2 provider;
    public final int kind;

    public RotateEndAction(Activity activity, View view, a_2 provider, int kind) {
        this.activity = activity;
        this.view = view;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void run() {
        provider.a.remove();
    }
}
