// Stands for androidx.recyclerview.widget.RecyclerView.Adapter under another name.
package w1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Adapter extends RecyclerView.Adapter<ViewHolder> {
}
