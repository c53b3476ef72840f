package listeners;

import androidx.appcompat.widget.SearchView;

import com.quarinor.recowgnize_livestock.ui.animals.HealthHistoryFragment;
import com.quarinor.recowgnize_livestock.ui.sales.SalesReportFragment;

/**
 * Query listener of a search box: kind 1 filters the health history, 8 the sales report. Every
 * change of the text reloads the list.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Object target;

    public SearchQueryListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (kind == 1) {
            HealthHistoryFragment fragment = (HealthHistoryFragment) target;
            fragment.searchQuery = newText.trim();
            fragment.refreshRecords();
        } else {
            // The report reads the query from its search view itself.
            ((SalesReportFragment) target).loadSales();
        }
        return true;
    }
}
