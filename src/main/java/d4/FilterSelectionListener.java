/*
 * Turns a spinner selection into the sales report's category filter and reloads the sales. A
 * selected name is mapped back to its category id with a query on the categories table.
 */
package d4;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.quarinor.recowgnize_livestock.ui.sales.SalesReportFragment;

import java.util.List;

/**
 * The sales report's category spinner. Position 0 is the all-categories entry; any other position
 * names a category, whose id becomes the filter.
 */
public final class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SalesReportFragment fragment;
    /**
     * Indexed directly by the spinner position, so its order must match the spinner's entries.
     */
    public final List<String> categories;

    public FilterSelectionListener(SalesReportFragment fragment, List<String> categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Null means no category filter: this holds for position 0 and for a name that no longer
        // matches any category.
        Long filter = null;
        if (position > 0) {
            // try-with-resources closes the cursor even when reading fails; if two categories
            // share a name, the first row returned wins.
            try (Cursor c = fragment.dbHelper.getReadableDatabase().rawQuery(
                    "SELECT id FROM categories WHERE name = ?", new String[]{categories.get(position)})) {
                if (c.moveToFirst()) filter = c.getLong(0);
            }
        }
        // Set before loadSales so the reload sees the new filter.
        fragment.categoryFilter = filter;
        fragment.loadSales();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
