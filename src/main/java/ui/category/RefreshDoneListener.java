package ui.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b2.j_2;

import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

public final class RefreshDoneListener implements j_2 {

    public final MainFragment fragment;

    public RefreshDoneListener(final MainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The category list is reloaded before the refresh spinner is stopped.
     */
    @Override
    public void b() {
        this.fragment.loadCategories();
        ((SwipeRefreshLayout) this.fragment.binding.swipeRefreshLayout).setRefreshing(false);
    }
}
