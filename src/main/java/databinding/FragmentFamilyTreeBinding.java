/*
 * Data binding for the family tree screen, holding its empty state, list and refresh layout.
 * inflate calls ViewDataBinding.inflateInternal with a null binding component, which returns an
 * instance of a concrete subclass, since this class is abstract.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinor.recowgnize_livestock.R;

import x0.d_2;

/**
 * Data binding of fragment_family_tree; DataBindingUtil builds it through the app's mapper.
 */
public abstract class FragmentFamilyTreeBinding extends d_2 {
    public final LinearLayout emptyState;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Protected, so only a subclass calls it, passing views already found; bindingComponent and
     * localFieldCount go straight to the superclass.
     */
    protected FragmentFamilyTreeBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout emptyState, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * With attachToRoot true the view is added to root; the binding is returned either way.
     */
    public static FragmentFamilyTreeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentFamilyTreeBinding>inflateInternal(inflater, R.layout.fragment_family_tree, root, attachToRoot, null);
    }
}
