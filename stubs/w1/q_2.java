// Stands for androidx.recyclerview.widget.ItemTouchHelper.Callback under its short name: e = clearView,
// a = the cached maximum scroll speed.
package w1;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class q_2 extends ItemTouchHelper.Callback {
    public int a = -1;

    public void e(RecyclerView recyclerView, d1_2 viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        e(recyclerView, (d1_2) viewHolder);
    }
}
