/*
 * Covers the sales report. The sold() helper writes sold animals straight into the animals table,
 * and then the drawer opens the report. The report list mixes month header rows with sale cards.
 * The tests check profit and loss figures and their colours, the acquisition chips, search, the
 * category spinner and the empty states. They also check sharing as an image through the
 * FileProvider and opening a sale's animal detail.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinor.recowgnize_livestock.ui.animals.AnimalDetailFragment;

import org.junit.Test;

import app.livestock.LivestockDatabaseHelper;

/** The sales report from the drawer. */
public class SalesReportTest extends AppTest {

    /**
     * Every animal made here is male and registered on 2024-10-01; only the prices, the sale date
     * and the sold flag vary.
     */
    private long sold(long category, String name, String tag, String type, double bought, double price, String saleDate) {
        long id = animal(category, name, tag, "m", type, "2024-10-01");
        ContentValues v = new ContentValues();
        v.put("buying_price", bought);
        v.put("selling_price", price);
        v.put("sale_date", saleDate);
        v.put("is_sold", 1);
        db().update("animals", v, "id = ?", new String[]{String.valueOf(id)});
        return id;
    }

    private String money(double amount) {
        return LivestockDatabaseHelper.getCurrencyFormat(activity).format(amount);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_sales_reports);
    }

    private TextView summary() {
        return activity.findViewById(R.id.tv_report_summary);
    }

    /** Checks that the last share sent a chooser with the report picture through the FileProvider. */
    private void shared() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.quarinor.recowgnize_livestock.fileprovider/images/recowgnize_sales_report.jpg",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void reportGroupsByMonthWithProfitsFiltersAndOpensDetail() {
        launch();
        long goats = category("Goats");
        long billy = sold(goats, "Billy", "7", "Bought", 500, 900, "2025-02-10");
        // The 100 health cost counts against Billy: 900 − 500 − 100 = 300, and 300 / (500 + 100) =
        // 50.0%.
        new LivestockDatabaseHelper(activity).insertHealthRecord(billy, "2025-01-01", "Cough", "Rx", 100);
        sold(goats, "Kid", "8", "Born", 0, 300, "2025-01-05");
        openDrawerItem(R.id.nav_sales_report);

        RecyclerView list = list();
        // There are two months, each with a header and one card, which makes 4 rows.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("FEB. 2025", text(row(list, 0), android.R.id.text1));
        View card = row(list, 1);
        assertEquals("Billy (#7)", text(card, R.id.tv_sale_name));
        assertEquals("Profit " + money(300) + " (50.0%)", text(card, R.id.tv_profit_calc));
        assertEquals("JAN. 2025", text(row(list, 2), android.R.id.text1));
        // Billy's 300 plus Kid's 300, since Kid was sold for 300 with no cost, makes 600.
        assertEquals("Total profit: " + money(600) + " (2 sold)", summary().getText().toString());
        // Green marks an overall profit.
        assertEquals(Color.parseColor("#2E7D32"), summary().getCurrentTextColor());

        activity.findViewById(R.id.chip_born).performClick();
        idle();
        // Only Kid is left, as January's header and its card.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Kid (#8)", text(row(list, 1), R.id.tv_sale_name));
        activity.findViewById(R.id.chipAllAcq).performClick();
        idle();

        SearchView search = activity.findViewById(R.id.searchView);
        search.setQuery("zzz", false);
        idle();
        // A search that matches nothing hides the list and shows the empty texts instead.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No match found", ((TextView) activity.findViewById(R.id.tv_empty_title)).getText().toString());
        assertEquals("No sale matches this search or filter.", ((TextView) activity.findViewById(R.id.tv_empty_subtitle)).getText().toString());
        search.setQuery("", false);
        idle();

        // With the search cleared, row 1 is Billy's card again.
        row(list, 1).performClick();
        idle();
        assertTrue(screen() instanceof AnimalDetailFragment);
        assertEquals(billy, screen().requireArguments().getLong("animal_id"));
    }

    @Test
    public void emptyReportThenLossCategoryFilterAndShare() {
        launch();
        openDrawerItem(R.id.nav_sales_report);
        assertEquals("No sales yet", ((TextView) activity.findViewById(R.id.tv_empty_title)).getText().toString());
        activity.findViewById(R.id.fab).performClick();
        // With no sales, sharing shows a toast instead of starting anything.
        assertEquals("There are no sales to share", toast());

        long goats = category("Goats");
        sold(goats, "Billy", "7", "Bought", 500, 900, "2025-02-10");
        sold(category("Sheep"), "Dolly", "5", "Bought", 1000, 400, "2025-03-01");
        openDrawerItem(R.id.nav_main);
        // Leaving the report and opening it again loads the sales added since.
        openDrawerItem(R.id.nav_sales_report);

        // Dolly sold at a loss: her card and the total are red.
        TextView loss = row(list(), 1).findViewById(R.id.tv_profit_calc);
        // Bought for 1000 and sold for 400, Dolly makes a loss of 600, which is −60.0% of her
        // cost.
        assertEquals("Loss " + money(600) + " (-60.0%)", loss.getText().toString());
        assertEquals(Color.parseColor("#C62828"), loss.getCurrentTextColor());
        // Billy's 400, with no health cost this time, plus Dolly's −600 gives −200, shown in red.
        assertEquals("Total loss: " + money(-200) + " (2 sold)", summary().getText().toString());
        assertEquals(Color.parseColor("#C62828"), summary().getCurrentTextColor());

        // Share from the menu item and from the FAB.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share_report, 0);
        // Each share must start its own chooser; the drain loop above ensures the first read is
        // this one.
        shared();
        activity.findViewById(R.id.fab).performClick();
        shared();

        // The category filter keeps Goats only.
        ((Spinner) activity.findViewById(R.id.spinner_category)).setSelection(1);
        idle();
        // Filtering on Goats leaves February's header and Billy's card.
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("Billy (#7)", text(row(list(), 1), R.id.tv_sale_name));
        // Billy alone: 900 − 500 = 400.
        assertEquals("Total profit: " + money(400) + " (1 sold)", summary().getText().toString());
    }
}
