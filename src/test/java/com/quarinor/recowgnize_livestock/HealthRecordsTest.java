/*
 * Exercises an animal's health records end to end. The detail screen's quick-add dialog is tried
 * with its validation, and a Material date picker is driven by pickDay and tapDay. On the history
 * screen the test covers the month filter, the text search, the total cost and long-press delete.
 * The records added first are the ones the later steps count, filter and delete, so the order of
 * the steps matters. Amounts are compared through the app's own currency format instead of fixed
 * strings.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneOffset;

import app.livestock.LivestockDatabaseHelper;

/** Health records. */
public class HealthRecordsTest extends AppTest {

    @Test
    public void addFilterSearchAndDeleteRecords() {
        launch();
        long cat = category("Cattle");
        animal(cat, "Bella", "T2", "f", "Born", "2023-01-01");
        openDrawerItem(R.id.nav_main);
        row(activity.findViewById(R.id.rv_categories), 0).performClick();
        idle();
        // The category and then its only animal open the detail screen.
        row(activity.findViewById(R.id.animal_list), 0).performClick();
        idle();
        // The root view lets later lookups reach everything the detail shows, including the health
        // summary lines.
        View detail = activity.findViewById(R.id.tv_detail_name_tag).getRootView();

        // Quick add: diagnosis and treatment are required, the cost may not be negative.
        Dialog add = openAdd(detail);
        type(add, R.id.et_treatment, "Penicillin");
        save(add);
        assertEquals("Fill in the diagnosis and the treatment", toast());
        type(add, R.id.et_diagnosis, "Cough");
        type(add, R.id.et_health_cost, "abc");
        save(add);
        // A non-numeric cost is reported as an error on the field, whereas a negative one gives a
        // toast.
        assertEquals("Enter a valid cost", ((EditText) add.findViewById(R.id.et_health_cost)).getError().toString());
        type(add, R.id.et_health_cost, "-5");
        save(add);
        assertEquals("The cost can't be negative (KES)", toast());
        type(add, R.id.et_health_cost, "150");
        save(add);
        assertEquals("Health record saved", toast());
        // A successful save closes the dialog.
        assertFalse(add.isShowing());

        // The second record, without a cost, is dated in the month before through the date picker.
        add = openAdd(detail);
        type(add, R.id.et_diagnosis, "Worms");
        type(add, R.id.et_treatment, "Dewormer");
        add.findViewById(R.id.et_health_date).performClick();
        idle();
        // Moves back one month and picks the 15th, so this record is dated the 15th of the
        // previous month.
        pickDay(-1);
        save(add);
        String summary = text(detail, R.id.tv_health_summary);
        // The summary text is the failure message; each summary line names one record.
        assertTrue(summary, summary.contains("Cough") && text(detail, R.id.tv_health_summary_2).contains("Worms"));

        // The history lists both, newest first, with the total cost.
        detail.findViewById(R.id.health_history_card).performClick();
        idle();
        View history = screen().requireView();
        RecyclerView list = history.findViewById(R.id.rv_health_history);
        assertEquals(2, list.getAdapter().getItemCount());
        // Cough, dated today, sorts before Worms, which is dated last month.
        assertEquals("Cough", text(row(list, 0), R.id.tv_record_diagnosis));
        assertEquals("Worms", text(row(list, 1), R.id.tv_record_diagnosis));
        assertEquals(LocalDate.now().minusMonths(1).withDayOfMonth(15).toString(), text(row(list, 1), R.id.tv_record_date));
        // Only Cough has a cost, and the blank cost adds nothing to the total.
        assertEquals("Total health cost: " + money(150), text(history, R.id.tv_total_cost_header));

        // The month filter: the month before shows its record only, a second press clears, a month
        // without records shows the empty note.
        View filter = history.findViewById(R.id.btn_filter_history);
        filter.performClick();
        idle();
        // The filter opens the same picker; picking a day in the previous month filters to that
        // month.
        pickDay(-1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Worms", text(row(list, 0), R.id.tv_record_diagnosis));
        // A second press while a month is active clears the filter instead of opening the picker.
        filter.performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        filter.performClick();
        idle();
        // The next month has no records.
        pickDay(1);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_empty_history_note).getVisibility());
        // The empty note shows the name upper-cased, with the tag.
        assertEquals("No health records found for BELLA (#T2)", text(history, R.id.tv_empty_history_note));
        assertEquals("Total health cost: " + money(0), text(history, R.id.tv_total_cost_header));
        filter.performClick();
        idle();

        // The text search narrows the list and the total alike.
        Toolbar toolbar = history.findViewById(R.id.toolbar_health);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search_health).getActionView();
        search.setQuery("worm", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // The total follows the search: only the costless Worms record matches, so it is 0.
        assertEquals("Total health cost: " + money(0), text(history, R.id.tv_total_cost_header));
        search.setQuery("", false);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // Long press -> confirm deletes the record.
        row(list, 0).performLongClick();
        idle();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Worms", text(row(list, 0), R.id.tv_record_diagnosis));
    }

    private String money(double amount) {
        return LivestockDatabaseHelper.getCurrencyFormat(activity).format(amount);
    }

    private static Dialog openAdd(View detail) {
        detail.findViewById(R.id.btn_quick_add).performClick();
        idle();
        return dialog();
    }

    private static void type(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    private static void save(Dialog dialog) {
        dialog.findViewById(R.id.btn_save_health).performClick();
        idle();
    }

    /** In the date picker shown now, moves the given number of months and taps the 15th, then OK. */
    private static void pickDay(int months) {
        Dialog picker = dialog();
        // One button press per month in either direction; 0 stays on the current month.
        for (int i = 0; i < Math.abs(months); i++) {
            picker.findViewById(months < 0 ? com.google.android.material.R.id.month_navigation_previous : com.google.android.material.R.id.month_navigation_next).performClick();
            idle();
        }
        // The 15th is turned into UTC midnight in epoch milliseconds to equal the grid adapter's
        // items, and it is boxed so that equals can compare it with them.
        Long day = LocalDate.now().plusMonths(months).withDayOfMonth(15).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // Fails if no month grid in the picker holds the day.
        assertTrue(tapDay(picker.getWindow().getDecorView(), day));
        idle();
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    /** Taps the day in the month grid that shows it. */
    private static boolean tapDay(View view, Long day) {
        // Depth-first search through the view tree that stops at the first grid holding the day.
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int pos = 0; pos < grid.getAdapter().getCount(); pos++) {
                if (day.equals(grid.getAdapter().getItem(pos))) {
                    // getChildAt counts only visible children, so the adapter position is offset
                    // by the first visible one.
                    return grid.performItemClick(grid.getChildAt(pos - grid.getFirstVisiblePosition()), pos, pos);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Stops as soon as one subtree has made the tap.
                if (tapDay(((ViewGroup) view).getChildAt(i), day)) return true;
            }
        }
        return false;
    }
}
