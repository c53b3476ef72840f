/*
 * Data-binding implementation for the family tree screen that tracks only whether a rebind is
 * pending, using one flag word guarded by the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinor.recowgnize_livestock.R;

/**
 * fragment_family_tree has no variables and no expressions, so a rebind only clears the flags.
 */
public class FragmentFamilyTreeBindingImpl extends FragmentFamilyTreeBinding {
    /** Binding slot of each view with an id (slot 0 is the tagged root). */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.swipe_refresh, 1);
        viewsWithIds.put(R.id.recycler_view, 2);
        viewsWithIds.put(R.id.empty_state, 3);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;

    public FragmentFamilyTreeBindingImpl(View root, LinearLayout emptyState, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh) {
        // No binding component is passed and 0 local fields are observed, which fits onFieldChange
        // never reporting a change.
        super(null, root, 0, emptyState, recyclerView, swipeRefresh);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one bit rather than -1; any nonzero value is enough, because hasPendingBindings
            // only tests against 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to accept, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has nothing to set, so its only effect is that hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
