/*
 * Sells Ann, one of two goats, from two entry points and checks what the database holds
 * afterwards. One entry point is the detail screen's sale button. The other is the long-press menu
 * of the animals list, with the date picked in a framework DatePickerDialog. Both paths go through
 * sell(), which first enters refused prices and asserts that the sheet stays open and nothing is
 * stored. It then sells Ann for 1500 to Joe. After each sale the list shows only Bob.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

/** Sell an animal from its detail and from the animals list's long press. */
public class SellTest extends AppTest {
    /**
     * Set by openGoats and read by annSale to find Ann's stored sale.
     */
    private long ann;

    /** Goats with Ann and Bob (Bob newest, first in the list), opened from Home. */
    private RecyclerView openGoats() {
        launch();
        long goats = category("Goats");
        ann = animal(goats, "Ann", "T1", "f", "Born", "2024-01-01");
        animal(goats, "Bob", "T2", "m", "Born", "2024-01-02");
        ((MainFragment) screen()).loadCategories();
        row(activity.findViewById(R.id.rv_categories), 0).performClick();
        idle();
        // Bob, added last, is row 0, and Ann is row 1.
        return activity.findViewById(R.id.animal_list);
    }

    private static void type(Dialog sheet, int id, String text) {
        ((TextView) sheet.findViewById(id)).setText(text);
    }

    /** Is Ann sold, with her price, sale date and buyer, as stored. */
    private String annSale() {
        // The LEFT JOIN still returns a row for an unsold Ann with no sales_details row, with the
        // buyer as null.
        Cursor c = db().rawQuery("SELECT a.is_sold, a.selling_price, a.sale_date, s.buyer_name FROM animals a LEFT JOIN sales_details s ON s.animal_id = a.id WHERE a.id = ?", new String[]{String.valueOf(ann)});
        c.moveToFirst();
        // An unsold Ann reads "0 0.0 null null", since the null price comes back from getDouble as
        // 0.0.
        return c.getInt(0) + " " + c.getDouble(1) + " " + c.getString(2) + " " + c.getString(3);
    }

    /** Types each refused price, confirms, and checks that the sheet stays and Ann is unchanged. */
    private void refused(Dialog sheet, String... prices) {
        for (String price : prices) {
            type(sheet, R.id.et_sale_price, price);
            sheet.findViewById(R.id.btn_confirm_sale).performClick();
            idle();
            assertTrue(sheet.isShowing());
            assertEquals("0 0.0 null null", annSale());
        }
    }

    private static String dateButton(Dialog sheet) {
        return ((TextView) sheet.findViewById(R.id.btn_sale_date)).getText().toString();
    }

    private static String today() {
        Calendar now = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; Locale.US keeps the digits ASCII, matching the
        // stored format.
        return String.format(Locale.US, "%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /** Refuses "abc" and "0", then sells Ann for 1500 to Joe and checks the stored sale on the date. */
    private void sell(Dialog sheet, String date) {
        refused(sheet, "abc");
        assertEquals("Enter a valid price", ((TextView) sheet.findViewById(R.id.et_sale_price)).getError().toString());
        refused(sheet, "0");
        // The minimum is shown as a formatted amount, so the toast is matched loosely: a 1
        // somewhere, plus the currency code.
        assertTrue(toast(), toast().matches("The price must be at least .*1.*") && toast().contains("KES"));
        type(sheet, R.id.et_sale_price, "1500");
        type(sheet, R.id.et_buyer_name, "Joe");
        sheet.findViewById(R.id.btn_confirm_sale).performClick();
        idle();
        // Ann is stored as sold, with the price, the given date and the buyer.
        assertEquals("1 1500.0 " + date + " Joe", annSale());
        assertEquals("Animal marked as sold", toast());
    }

    @Test
    public void sellFromDetail() {
        row(openGoats(), 1).performClick();
        idle();
        // The detail for list row 1 is looked up among the child fragments by its tag "f1".
        androidx.fragment.app.Fragment detail = screen().getChildFragmentManager().findFragmentByTag("f1");
        detail.requireView().findViewById(R.id.btn_record_sale).performClick();
        idle();
        Dialog sheet = dialog();
        assertEquals("Sale date: " + today(), dateButton(sheet));
        sell(sheet, today());
        assertTrue(!sheet.isShowing());
        assertTrue(text(detail.requireView(), R.id.tv_sold_to).startsWith("Sold to: Joe for "));

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        RecyclerView list = activity.findViewById(R.id.animal_list);
        // Sold animals drop out of the list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", text(row(list, 0), R.id.tv_animal_name));
    }

    @Test
    public void sellFromLongPress() {
        RecyclerView list = openGoats();
        row(list, 1).performLongClick();
        idle();
        // The long press opens a menu dialog whose sell item opens the same sale sheet.
        dialog().findViewById(R.id.menu_sell).performClick();
        idle();
        Dialog sheet = dialog();
        assertEquals("Sale date: " + today(), dateButton(sheet));
        sheet.findViewById(R.id.btn_sale_date).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months start at 0, so 2 is March, which gives 2024-03-05.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Sale date: 2024-03-05", dateButton(sheet));
        sell(sheet, "2024-03-05");
        assertTrue(!sheet.isShowing());
        // The list shown before the sale no longer includes Ann.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", text(row(list, 0), R.id.tv_animal_name));
    }
}
