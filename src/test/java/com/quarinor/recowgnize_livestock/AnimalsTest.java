/*
 * Tests one category's animal list reached from Home: order, title count, summary line, search,
 * filter chips, deletion from the long-press menu, and the empty state with pull-to-refresh.
 * openGoats seeds up to three animals and reloads Home before tapping the Goats row. The helpers
 * read the list, title and summary from the live activity, and search and chip idle so the
 * filtered list is shown before it is read.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

import org.junit.Test;

/** A category's animals, reached by tapping its row on Home. */
public class AnimalsTest extends AppTest {
    /**
     * The category id is kept so a test can add an animal after the list is already shown.
     */
    private long goats;

    /** Launches, seeds Goats with the given animals and taps its row on Home. */
    private void openGoats(boolean withAnimals) {
        launch();
        goats = category("Goats");
        if (withAnimals) {
            animal(goats, "Ann", "T1", "f", "Born", "2024-01-01");
            animal(goats, "Bob", "T2", "m", "Bought", "2024-01-02");
            animal(goats, "Cat", "T3", "f", "Born", "2024-01-03");
        }
        ((MainFragment) screen()).loadCategories();
        row(activity.findViewById(R.id.rv_categories), 0).performClick();
        idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.animal_list);
    }

    private String names() {
        StringBuilder s = new StringBuilder();
        // Names are joined by spaces and trimmed, so an empty list gives "".
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) s.append(text(row(list(), i), R.id.tv_animal_name)).append(' ');
        return s.toString().trim();
    }

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private String summary() {
        return ((TextView) activity.findViewById(R.id.summary_text)).getText().toString();
    }

    private void search(String query) {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(query, false);
        // The query is set without submitting; idling lets the list apply the filter.
        idle();
    }

    private void chip(String tag) {
        ChipGroup chips = activity.findViewById(R.id.filter_chips);
        // Chips are found by tag: gender values such as "f", acquisition types such as "Bought",
        // and "All" to clear the filter.
        chips.check(chips.findViewWithTag(tag).getId());
        idle();
    }

    @Test
    public void listsNewestFirstSearchesFiltersAndDeletes() {
        openGoats(true);
        // The three animals appear in the reverse of their insertion and date order.
        assertEquals("Cat Bob Ann", names());
        assertEquals("Goats (3)", title());
        assertEquals("Showing all 3 animals in Goats", summary());
        assertEquals("Tag: T3", text(row(list(), 0), R.id.txt_tag_number));

        // The search matches the tag, and the title count follows the number of animals found.
        search("T2");
        assertEquals("Bob", names());
        assertEquals("Goats (1)", title());
        assertEquals("1 animal found for \"T2\"", summary());
        // With no match the empty state replaces the list; clearing the query restores all three.
        search("zzz");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
        search("");

        chip("f");
        assertEquals("Cat Ann", names());
        chip("Bought");
        assertEquals("Bob", names());
        chip("All");
        assertEquals("Cat Bob Ann", names());

        // Row 1 is Bob; deleting asks for confirmation in an AlertDialog before removing him.
        row(list(), 1).performLongClick();
        idle();
        dialog().findViewById(R.id.menu_delete).performClick();
        idle();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Cat Ann", names());
        assertEquals("Goats (2)", title());
    }

    @Test
    public void emptyCategoryShowsEmptyStateUntilPullToRefreshFindsAnAnimal() {
        openGoats(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_state).getVisibility());
        assertEquals("Goats (0)", title());

        // Inserted after the list was shown, so it appears only once the list is refreshed.
        animal(goats, "Dot", "T4", "f", "Born", "2024-02-01");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        pullToRefresh(swipe);
        assertEquals("Dot", names());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_state).getVisibility());
        // The refresh must stop its spinner when it finishes.
        assertFalse(swipe.isRefreshing());
    }
}
