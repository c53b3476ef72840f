/*
 * Groups the health history screen's toolbar, filter button, list, empty note and total cost under
 * its root LinearLayout.
 */
package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_health_history, built by HealthHistoryFragment from its own lookups.
 */
public final class FragmentHealthHistoryBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton filterButton;
    public final RecyclerView historyList;
    public final Toolbar toolbar;
    public final TextView emptyNote;
    public final TextView totalCost;

    /**
     * No lookups or checks happen here; each argument is stored exactly as given.
     */
    public FragmentHealthHistoryBinding(LinearLayout root, MaterialButton filterButton, RecyclerView historyList,
            Toolbar toolbar, TextView emptyNote, TextView totalCost) {
        this.root = root;
        this.filterButton = filterButton;
        this.historyList = historyList;
        this.toolbar = toolbar;
        this.emptyNote = emptyNote;
        this.totalCost = totalCost;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the root passed to the constructor.
        return root;
    }
}
