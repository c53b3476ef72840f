// Stands for androidx.core's AccessibilityDelegateCompat.AccessibilityDelegateAdapter (a = its compat); nothing the app does reaches it.
package q0;

import android.view.View;

public class a_2 extends View.AccessibilityDelegate {
    public b_2 a;
}
