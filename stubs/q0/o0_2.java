// Stands for androidx.core.view.ViewCompat under its short name: d = the view's accessibility delegate,
// q = setAccessibilityDelegate, j = notifyViewAccessibilityStateChangedIfNeeded, a = its animator map.
package q0;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class o0_2 {
    public static WeakHashMap<View, Object> a = null;

    public static View.AccessibilityDelegate d(View view) {
        return view.getAccessibilityDelegate();
    }

    public static void q(View view, AccessibilityDelegateCompat delegate) {
        ViewCompat.setAccessibilityDelegate(view, delegate);
    }

    /**
     * Unlike ViewCompat, this skips the pane-title check and its pane events, and only notifies
     * the parent.
     */
    public static void j(View view, int changeType) {
        AccessibilityManager manager = (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager.isEnabled() && view.getParent() != null) {
            view.getParent().notifySubtreeAccessibilityStateChanged(view, view, changeType);
        }
    }
}
