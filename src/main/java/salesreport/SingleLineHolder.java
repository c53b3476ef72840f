package salesreport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-line row of the sales report (the month header).
 */
public final class SingleLineHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public SingleLineHolder(View view) {
        super(view);
    }
}
