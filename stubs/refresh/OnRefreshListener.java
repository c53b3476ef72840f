// Stands for androidx SwipeRefreshLayout.OnRefreshListener under its short name.
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {}
