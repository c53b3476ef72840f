// Stands for androidx.databinding.ViewDataBinding under its short name: H = mapBindings, I = invalidateAll.
package x0;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class d_2 extends ViewDataBinding {
    protected d_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Fills bindings with the views of root that viewsWithIds names, as the real mapBindings does. */
    public static void H(View root, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object[] mapped = mapBindings(null, root, bindings.length, null, viewsWithIds);
        System.arraycopy(mapped, 0, bindings, 0, bindings.length);
    }

    public final void I() {
        invalidateAll();
    }
}
