package app.health;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinor.recowgnize_livestock.ui.animals.SoldAnimalsFragment;

import n.a3_2;

/**
 * Resets the sold-animal search and reloads the full list.
 */
public final class SearchClearListener implements a3_2, b2.j_2 {
    public final SoldAnimalsFragment fragment;

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    public SearchClearListener(SoldAnimalsFragment fragment) {
        this.fragment = fragment;
    }
    // </editor-fold>

    // Resets the search query and reloads the sold animals.
    @Override
    public void b() {
        SearchView searchView = fragment.binding.searchView;
        searchView.setQuery("", false);
        // Collapses the search view after its text has been cleared.
        fragment.binding.searchView.setIconified(true);
        // Cleared before refreshSoldList, the same order SoldAnimalsListener uses, and the refresh
        // indicator is stopped afterwards.
        fragment.searchQuery = "";
        fragment.refreshSoldList();
        ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(false);
    }
}
