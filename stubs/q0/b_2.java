// Stands for androidx.core.view.AccessibilityDelegateCompat under its short name.
package q0;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;

public class b_2 extends AccessibilityDelegateCompat {
    public b_2() {}

    public b_2(View.AccessibilityDelegate original) {
        super(original);
    }
}
