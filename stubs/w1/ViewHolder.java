// Stands for androidx.recyclerview.widget.RecyclerView.ViewHolder under another name.
package w1;

import android.view.View;

public class ViewHolder extends d1_2 {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
