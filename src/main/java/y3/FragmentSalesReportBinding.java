/*
 * Holds the sales report screen's filter chips, category spinner, search box, list, empty state
 * and summary line, with reportContent pointing at the same view object as the root.
 */
package y3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * View binding of fragment_sales_report; reportContent is the root, the part shared as a picture.
 */
public final class FragmentSalesReportBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Chip chipAllAcq;
    public final Chip chipBorn;
    public final Chip chipBought;
    public final LinearLayout layoutEmptyState;
    public final RecyclerView rvSalesReports;
    public final SearchView searchView;
    public final Spinner spinnerCategory;
    public final TextView tvEmptySubtitle;
    public final TextView tvEmptyTitle;
    public final TextView tvReportSummary;
    public final View reportContent;

    /**
     * Eleven views come in but there are twelve fields, because reportContent is derived instead
     * of being passed.
     */
    public FragmentSalesReportBinding(LinearLayout rootView, Chip chipAllAcq, Chip chipBorn, Chip chipBought,
            LinearLayout layoutEmptyState, RecyclerView rvSalesReports, SearchView searchView,
            Spinner spinnerCategory, TextView tvEmptySubtitle, TextView tvEmptyTitle, TextView tvReportSummary) {
        this.rootView = rootView;
        this.chipAllAcq = chipAllAcq;
        this.chipBorn = chipBorn;
        this.chipBought = chipBought;
        this.layoutEmptyState = layoutEmptyState;
        this.rvSalesReports = rvSalesReports;
        this.searchView = searchView;
        this.spinnerCategory = spinnerCategory;
        this.tvEmptySubtitle = tvEmptySubtitle;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvReportSummary = tvReportSummary;
        // Because this is an alias of the root, a picture taken of reportContent covers the whole
        // screen, including the chips and the search box.
        this.reportContent = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same object as reportContent.
        return rootView;
    }
}
