/*
 * Swipe-to-refresh handler for the category list that reloads the categories and then stops the
 * spinner.
 */
package ui.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

public final class RefreshDoneListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MainFragment fragment;

    public RefreshDoneListener(final MainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadCategories();
        // Clearing the refreshing state after loadCategories returns hides the indicator that the
        // swipe showed.
        this.fragment.binding.swipeRefreshLayout.setRefreshing(false);
    }
}
