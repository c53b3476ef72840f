/*
 * Holds the main screen's views: the active and sold category lists with their titles, an
 * empty-state layout and the pull-to-refresh layout. The constructor looks nothing up; it only
 * stores the views it is given.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of fragment_main; MainFragment looks the views up. The pull-to-refresh layout is
 * read as swipeRefresh and as swipeRefreshLayout.
 */
public final class FragmentMainBinding {
    public final ConstraintLayout root;
    public final LinearLayout emptyState;
    public final RecyclerView rvCategories;
    /**
     * Separate list from rvCategories, titled by tvSoldTitle.
     */
    public final RecyclerView rvSoldCategories;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Not a second layout: it is the same object as swipeRefresh.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvActiveTitle;
    public final TextView tvSoldTitle;

    public FragmentMainBinding(ConstraintLayout root, LinearLayout emptyState, RecyclerView rvCategories,
            RecyclerView rvSoldCategories, SwipeRefreshLayout swipeRefresh, TextView tvActiveTitle, TextView tvSoldTitle) {
        this.root = root;
        this.emptyState = emptyState;
        this.rvCategories = rvCategories;
        this.rvSoldCategories = rvSoldCategories;
        this.swipeRefresh = swipeRefresh;
        // Both fields take the one constructor argument, so a listener or refreshing state set
        // through either name acts on the same layout.
        this.swipeRefreshLayout = swipeRefresh;
        this.tvActiveTitle = tvActiveTitle;
        this.tvSoldTitle = tvSoldTitle;
    }

    /**
     * Returns the ConstraintLayout that was passed in as root.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
