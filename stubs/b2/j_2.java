// Stands for androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener under its short name; b = onRefresh.
package b2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {
    void b();

    @Override
    default void onRefresh() {
        b();
    }
}
