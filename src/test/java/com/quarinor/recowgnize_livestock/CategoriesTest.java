/*
 * Exercises Home's category lists: adding through the FAB dialog, renaming and deleting through
 * the long-press options, reordering by dragging a row's handle, counts in the active and sold
 * lists, and navigation from each list. Results are read both from the screen, with shown() giving
 * "name: count" rows of the active list, and from the table, with order() listing names by
 * sort_order. Dialogs are answered through the latest dialog Robolectric records, and input()
 * finds its text field by searching the view tree.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinor.recowgnize_livestock.ui.animals.AnimalsFragment;
import com.quarinor.recowgnize_livestock.ui.animals.SoldAnimalsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CategoriesTest extends AppTest {

    private RecyclerView active() {
        return activity.findViewById(R.id.rv_categories);
    }

    /** Names and counts the active list shows, as "name: count". */
    private List<String> shown() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = active();
        // A hidden list reads as no rows, so a list with nothing in it compares equal to an empty
        // list.
        if (list.getVisibility() != View.VISIBLE) return rows;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.add(text(row, R.id.tv_category_name) + ": " + text(row, R.id.tv_animal_count));
        }
        return rows;
    }

    /**
     * Searches depth-first and returns the first EditText found, or null if the tree has none.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the name into the open dialog's field and presses its positive button. */
    private static void answer(String name) {
        input(dialog().getWindow().getDecorView()).setText(name);
        confirm();
    }

    private static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void addThroughFab(String name) {
        activity.findViewById(R.id.fab).performClick();
        idle();
        answer(name);
    }

    /** Long press on a row, then the option (0 rename, 1 delete). */
    private void options(int position, int option) {
        row(active(), position).performLongClick();
        idle();
        ((AlertDialog) dialog()).getListView().performItemClick(null, option, option);
        idle();
    }

    private String order() {
        StringBuilder names = new StringBuilder();
        // sort_order is the stored order, so this shows what a drag saved, not just what the
        // screen shows.
        try (Cursor c = db().rawQuery("SELECT name FROM categories ORDER BY sort_order", null)) {
            while (c.moveToNext()) names.append(c.getString(0)).append(' ');
        }
        return names.toString().trim();
    }

    private void touch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at (x, y), dispatched to the list and recycled after use.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void addRenameReorderDeleteUntilEmpty() {
        launch();
        addThroughFab("Goats");
        addThroughFab("Sheep");
        // New categories are appended in the order they were added, each with no animals.
        assertEquals(List.of("Goats: 0 animals", "Sheep: 0 animals"), shown());
        // A duplicate name and a name of only spaces are both rejected, leaving the two rows
        // unchanged.
        addThroughFab("Goats");
        addThroughFab("   ");
        assertEquals("duplicate and blank add nothing", List.of("Goats: 0 animals", "Sheep: 0 animals"), shown());

        // Renaming Sheep to an existing name, or to a blank one, shows an error toast and leaves
        // the stored order as it was.
        options(1, 0);
        answer("Goats");
        assertEquals(activity.getString(R.string.error_duplicate_category, "Goats"), toast());
        options(1, 0);
        answer(" ");
        assertEquals(activity.getString(R.string.error_empty_name), toast());
        assertEquals("Goats Sheep", order());
        options(1, 0);
        answer("Ewes");
        assertEquals(List.of("Goats: 0 animals", "Ewes: 0 animals"), shown());

        // Drag the second row by its handle above the first, and let go.
        RecyclerView list = active();
        View first = row(list, 0), second = row(list, 1);
        View handle = second.findViewById(R.id.iv_reorder);
        // The touch lands on the centre of the second row's handle, in list coordinates.
        float x = second.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        // One pixel above the first row's centre: with 100-pixel rows at 0 and 100, y is 150 and
        // up is 150 + 0 - 100 - 1 = 49.
        float up = y + first.getTop() - second.getTop() - 1;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x, y - 1); // taken by the list as it intercepts the drag
        touch(list, MotionEvent.ACTION_MOVE, x, up);
        touch(list, MotionEvent.ACTION_UP, x, up);
        // Advancing the clock a second lets the drop's delayed work finish before the new order is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Ewes Goats", order());
        assertEquals(List.of("Ewes: 0 animals", "Goats: 0 animals"), shown());

        // Deleting row 0 twice, confirming each time, empties the table.
        options(0, 1);
        confirm();
        options(0, 1);
        confirm();
        assertEquals("", order());
        // With no categories the empty state shows and both the list and its title are hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_empty_state).getVisibility());
        assertEquals(View.GONE, active().getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_active_title).getVisibility());
    }

    @Test
    public void countsSoldListTapsDeleteAndRefresh() {
        launch();
        long cattle = category("Cattle");
        long pigs = category("Pigs");
        animal(cattle, "Daisy", "C1", "f", "born", "2024-01-01");
        animal(cattle, "Bella", "C2", "f", "born", "2024-01-01");
        long sold = animal(pigs, "Porky", "P1", "m", "bought", "2024-01-01");
        // Porky is marked sold directly in the table, so he counts in the sold list only.
        db().execSQL("UPDATE animals SET is_sold = 1 WHERE id = " + sold);

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // The refresh reloads Home, so categories and animals inserted after launch appear.
        pullToRefresh(swipe);
        assertFalse("spinner stops", swipe.isRefreshing());
        // Pigs shows 0 because the sold pig is not counted among active animals; the sold list
        // counts him with the singular "animal".
        assertEquals(List.of("Cattle: 2 animals", "Pigs: 0 animals"), shown());
        RecyclerView soldList = activity.findViewById(R.id.rv_sold_categories);
        assertEquals(View.VISIBLE, soldList.getVisibility());
        View soldRow = row(soldList, 0);
        assertEquals("Pigs: 1 animal", text(soldRow, R.id.tv_category_name) + ": " + text(soldRow, R.id.tv_animal_count));
        // The lineage button only shows a toast that lineage is not available.
        soldRow.findViewById(R.id.btn_view_lineage).performClick();
        assertEquals(activity.getString(R.string.error_lineage_not_available), toast());

        // Deleting Cattle, row 0, also deletes its two animals, as the count query checks.
        options(0, 1);
        confirm();
        assertEquals(List.of("Pigs: 0 animals"), shown());
        try (Cursor c = db().rawQuery("SELECT COUNT(*) FROM animals WHERE category_id = " + cattle, null)) {
            c.moveToFirst();
            assertEquals("its animals go with it", 0, c.getInt(0));
        }

        // A sold-list row opens the sold animals screen; navigating up returns to Home, where Pigs
        // is now the only active row.
        row(soldList, 0).performClick();
        idle();
        assertTrue(screen() instanceof SoldAnimalsFragment);
        activity.onSupportNavigateUp();
        idle();
        row(active(), 0).performClick();
        idle();
        assertTrue(screen() instanceof AnimalsFragment);
        // The animals screen receives the tapped category's id under category_id.
        assertEquals(pigs, screen().requireArguments().getLong("category_id"));
    }
}
