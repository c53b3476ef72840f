package d4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarinor.recowgnize_livestock.R;

/**
 * The sales list's scroll listener: the shared FAB gets out of the way while the list scrolls down
 * and comes back when it scrolls up.
 */
public final class ScrollHandler extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public ScrollHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View fab = recyclerView.getRootView().findViewById(R.id.fab);
        if (!(fab instanceof FloatingActionButton)) return;
        if (dy > 0) ((FloatingActionButton) fab).hide();
        else if (dy < 0) ((FloatingActionButton) fab).show();
    }
}
