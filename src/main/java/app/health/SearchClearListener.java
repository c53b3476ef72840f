package app.health;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinor.recowgnize_livestock.ui.animals.SoldAnimalsFragment;

/**
 * Resets the sold-animal search and reloads the full list.
 */
public final class SearchClearListener implements SearchView.OnCloseListener, SwipeRefreshLayout.OnRefreshListener {
    public final SoldAnimalsFragment fragment;

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    public SearchClearListener(SoldAnimalsFragment fragment) {
        this.fragment = fragment;
    }
    // </editor-fold>

    // Resets the search query and reloads the sold animals.
    @Override
    public void onRefresh() {
        SearchView searchView = fragment.binding.searchView;
        searchView.setQuery("", false);
        // Collapses the search view after its text has been cleared.
        fragment.binding.searchView.setIconified(true);
        // Cleared before refreshSoldList, the same order SoldAnimalsListener uses, and the refresh
        // indicator is stopped afterwards.
        fragment.searchQuery = "";
        fragment.refreshSoldList();
        fragment.binding.swipeRefresh.setRefreshing(false);
    }

    // Closing the search view runs the same reset; false lets the search view close as usual.
    @Override
    public boolean onClose() {
        onRefresh();
        return false;
    }
}
