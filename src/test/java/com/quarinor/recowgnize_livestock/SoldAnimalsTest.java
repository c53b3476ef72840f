/*
 * Robolectric tests of one category's sold-animals list. openSoldGoats() writes two sold goats
 * straight into the database and sets the currency to US. It then reloads Home, taps its first
 * sold-category row and returns the list that both tests drive. The tests check the list's title,
 * total, search, pull to refresh and long-press options (return to stock, and delete with
 * confirmation) against the rows, the shown texts and the database.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

import org.junit.Test;

/** A category's sold animals, reached by tapping its row in Home's sold list. */
public class SoldAnimalsTest extends AppTest {

    /**
     * Adds the animal through animal() with a tag made from its name (e.g. "Ann-tag"). It then
     * marks it sold with a price and date by a direct update, bypassing the app's sale flow, and
     * returns the row id.
     */
    private long sold(long category, String name, double price, String date) {
        long id = animal(category, name, name + "-tag", "f", "Born", "2024-01-01");
        ContentValues sale = new ContentValues();
        sale.put("is_sold", 1);
        sale.put("selling_price", price);
        sale.put("sale_date", date);
        db().update("animals", sale, "id = " + id, null);
        return id;
    }

    /** Goats with Ann sold for 500 and Bea (sold later) for 700, in US dollars, opened from Home's sold list. */
    private RecyclerView openSoldGoats() {
        launch();
        // commit() writes at once, so the currency is in place before any amount is formatted; US
        // gives amounts such as $500.00.
        activity.getSharedPreferences("recowgnize_prefs", Context.MODE_PRIVATE).edit().putString("app_currency_code", "US").commit();
        long goats = category("Goats");
        sold(goats, "Ann", 500, "2024-03-01");
        sold(goats, "Bea", 700, "2024-04-01");
        ((MainFragment) screen()).loadCategories();
        row(activity.findViewById(R.id.rv_sold_categories), 0).performClick();
        idle();
        return activity.findViewById(R.id.animal_list);
    }

    private String shown(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Long-presses the row, then taps the given option in the dialog that opens; idle() after each
     * step lets the dialog appear and the action finish.
     */
    private void longPress(RecyclerView list, int position, int option) {
        row(list, position).performLongClick();
        idle();
        dialog().findViewById(option).performClick();
        idle();
    }

    @Test
    public void listsWithTotalSearchesAndRevertsToStock() {
        RecyclerView list = openSoldGoats();
        // The title carries the count of sold animals, and 500 + 700 = 1200 shows as $1,200.00.
        assertEquals("Sold Goats (2)", activity.getSupportActionBar().getTitle().toString());
        assertEquals("$1,200.00", shown(R.id.total_text));
        // Bea, the later sale, is row 0 and Ann is row 1.
        assertEquals("Bea", text(row(list, 0), R.id.txt_animal_name));
        assertEquals("Sold at $500.00", text(row(list, 1), R.id.tv_sale_info));
        assertEquals("on 2024-03-01", text(row(list, 1), R.id.tv_sale_date));

        SearchView search = activity.findViewById(R.id.search_view);
        search.setQuery("Ann", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // The total stays at both sales while the list is filtered; it is not recomputed from the
        // matching rows.
        assertEquals("$1,200.00", shown(R.id.total_text));
        search.setQuery("zzz", false);
        idle();
        // A query that matches nothing shows the empty state and "No results".
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_state).getVisibility());
        assertEquals("No results", shown(R.id.summary_text));
        // Pull to refresh clears the search.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        pullToRefresh(swipe);
        assertEquals("", search.getQuery().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());

        // menu_sell on a sold animal returns it to stock. The list, the total (now only Bea's 700)
        // and the title count all drop.
        longPress(list, 1, R.id.menu_sell);
        assertEquals("Returned to stock", toast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("$700.00", shown(R.id.total_text));
        assertEquals("Sold Goats (1)", activity.getSupportActionBar().getTitle().toString());

        // Back on Home, the stock category list must now hold Goats with Ann in it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        row(activity.findViewById(R.id.rv_categories), 0).performClick();
        idle();
        RecyclerView stock = activity.findViewById(R.id.animal_list);
        assertEquals(1, stock.getAdapter().getItemCount());
        assertEquals("Ann", text(row(stock, 0), R.id.tv_animal_name));
    }

    @Test
    public void deletesOnlyAfterConfirming() {
        RecyclerView list = openSoldGoats();
        longPress(list, 0, R.id.menu_delete);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());

        longPress(list, 0, R.id.menu_delete);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ann", text(row(list, 0), R.id.txt_animal_name));
        assertEquals("$500.00", shown(R.id.total_text));
        // The animal is gone from the table, not only from the list: one row remains.
        assertEquals(1, db().rawQuery("SELECT id FROM animals", null).getCount());
    }
}
