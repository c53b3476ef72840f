package salesreport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One sale card of the sales report; ReportAdapter fills the fields after construction.
 */
public final class SaleCardHolder extends RecyclerView.ViewHolder {
    public ImageView animalImage;
    public TextView nameView;
    public TextView dateView;
    public TextView summaryView;
    public TextView priceView;
    public TextView profitView;
    public View profitBadge;

    public SaleCardHolder(View view) {
        super(view);
    }
}
