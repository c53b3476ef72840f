// Stands for androidx.recyclerview.widget.RecyclerView.ViewHolder under another name.
package recycler;

import android.view.View;

public class BaseViewHolder extends w1.d1_2 {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
