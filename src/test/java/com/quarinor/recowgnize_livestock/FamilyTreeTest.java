/*
 * Drives a category's lineage screen through the UI against the app's database. The mother and
 * motherOf helpers set and read animals.mother_id directly in SQL. openTree reaches the
 * FamilyTreeFragment from Home, and link works the FAB's dialog. The tree list has one row per
 * mother with linked offspring, and each row has a nested rv_offspring list with one card per
 * child. After each toggle, dialog or back navigation the tests look the list and row up again
 * instead of reusing a view fetched earlier.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinor.recowgnize_livestock.ui.animals.AnimalDetailFragment;
import com.quarinor.recowgnize_livestock.ui.lineage.FamilyTreeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The family tree of a category, its links and its share. */
public class FamilyTreeTest extends AppTest {
    /**
     * A null mother clears the link, because a null Long is stored as SQL NULL.
     */
    private void mother(long child, Long mother) {
        ContentValues v = new ContentValues();
        v.put("mother_id", mother);
        db().update("animals", v, "id = ?", new String[]{String.valueOf(child)});
    }

    private String motherOf(long child) {
        Cursor c = db().rawQuery("SELECT mother_id FROM animals WHERE id = ?", new String[]{String.valueOf(child)});
        c.moveToFirst();
        // Reads the column as text, so an unlinked child gives null and a linked one gives the
        // mother's id as a decimal string.
        return c.getString(0);
    }

    /** Home -> the first category's lineage button; returns the tree list. */
    private RecyclerView openTree() {
        openDrawerItem(R.id.nav_main);
        // In these tests the category is always row 0; the lineage button opens the tree, not a
        // click on the row itself.
        row(activity.findViewById(R.id.rv_categories), 0).findViewById(R.id.btn_view_lineage).performClick();
        idle();
        assertTrue(screen() instanceof FamilyTreeFragment);
        return activity.findViewById(R.id.recycler_view);
    }

    private static RecyclerView cards(View tree) {
        return tree.findViewById(R.id.rv_offspring);
    }

    /** Opens the link dialog with the FAB, picks the positions and taps Link. */
    private void link(int motherPos, int childPos) {
        activity.findViewById(R.id.fab).performClick();
        idle();
        // The link dialog is an AndroidX AlertDialog, unlike the framework dialog used later for
        // the unlink confirmation.
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) dialog();
        ((Spinner) d.findViewById(R.id.spinner_mother)).setSelection(motherPos);
        ((Spinner) d.findViewById(R.id.spinner_child)).setSelection(childPos);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void treeShowsOpensUnlinksLinksAndShares() {
        launch();
        long cows = category("Cows");
        long daisy = animal(cows, "Daisy", "1", "f", "Bought", "2024-01-01");
        long calfA = animal(cows, "Calf A", "2", "m", "Born", "2024-06-01");
        long calfB = animal(cows, "Calf B", "3", "f", "Born", "2024-07-01");
        mother(calfA, daisy);
        mother(calfB, daisy);
        RecyclerView trees = openTree();
        // Only Daisy has offspring, so there is exactly one tree row.
        assertEquals(1, trees.getAdapter().getItemCount());
        View tree = row(trees, 0);
        assertEquals("Family of Daisy (#1)", text(tree, R.id.tv_family_tree_title));
        assertEquals(2, cards(tree).getAdapter().getItemCount());
        assertEquals("Calf A", text(cards(tree).getChildAt(0), R.id.tv_offspring_name));
        assertEquals("(m)", text(cards(tree).getChildAt(0), R.id.tv_offspring_gender));

        // Collapse: the content hides and share only hints; expand again.
        tree.findViewById(R.id.tv_family_tree_title).performClick();
        idle();
        // The row is fetched again after the toggle, since the earlier view may no longer be the
        // bound one.
        tree = row(trees, 0);
        assertEquals(View.GONE, tree.findViewById(R.id.layout_tree_content).getVisibility());
        tree.findViewById(R.id.btn_share_tree).performClick();
        assertEquals("Expand the tree to share it", toast());
        tree.findViewById(R.id.iv_expand_collapse).performClick();
        idle();
        tree = row(trees, 0);
        assertEquals(View.VISIBLE, tree.findViewById(R.id.layout_tree_content).getVisibility());

        // Share the expanded tree: a chooser with the image through the FileProvider.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        tree.findViewById(R.id.btn_share_tree).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The image file is named after the mother and served from the images path of the app's
        // FileProvider authority.
        assertEquals("content://com.quarinor.recowgnize_livestock.fileprovider/images/family_tree_Daisy.jpg",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // The mother and an offspring open their details.
        tree.findViewById(R.id.mother_card_layout).performClick();
        idle();
        assertTrue(screen() instanceof AnimalDetailFragment);
        assertEquals(daisy, screen().requireArguments().getLong("animal_id"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // Back returns to the tree, and the list is looked up again before the second card is
        // used.
        trees = activity.findViewById(R.id.recycler_view);
        // Card 1 is Calf B, following the order asserted above.
        cards(row(trees, 0)).getChildAt(1).performClick();
        idle();
        assertEquals(calfB, screen().requireArguments().getLong("animal_id"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();

        // Unlink Calf A after confirming: one card is left.
        trees = activity.findViewById(R.id.recycler_view);
        cards(row(trees, 0)).getChildAt(0).findViewById(R.id.btn_unlink_offspring).performClick();
        idle();
        // The confirmation is a framework AlertDialog, so it is found through Robolectric's
        // latest-dialog shadow.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Link removed", toast());
        assertNull(motherOf(calfA));
        // The same row now binds a single card, for Calf B.
        assertEquals(1, cards(row(trees, 0)).getAdapter().getItemCount());

        // Link it again through the FAB's dialog: mothers Daisy and Calf B, the only child Calf A.
        link(0, 0);
        assertEquals("Family link saved", toast());
        assertEquals(String.valueOf(daisy), motherOf(calfA));
        trees = activity.findViewById(R.id.recycler_view);
        assertEquals(2, cards(row(trees, 0)).getAdapter().getItemCount());

        // The same animal as mother and child is refused.
        long bella = animal(cows, "Bella", "9", "f", "Born", "2024-08-01");
        // Position 2 among the mothers is Bella, after Daisy and Calf B. Bella, born and unlinked,
        // is also child 0, so the same id is chosen on both sides.
        link(2, 0);
        assertEquals("An animal cannot be its own mother", toast());
        assertNull(motherOf(bella));
    }

    @Test
    public void emptyTreeRefusesAnEmptyLinkAndRefreshFindsALink() {
        launch();
        long cows = category("Cows");
        long daisy = animal(cows, "Daisy", "1", "f", "Bought", "2024-01-01");
        long calf = animal(cows, "Calf", "2", "m", "Bought", "2024-06-01");
        RecyclerView trees = openTree();
        // With no mother linked yet, the empty state is shown in place of the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_state).getVisibility());
        assertEquals(View.GONE, trees.getVisibility());

        // Daisy as mother, but no born animal to choose as the child: nothing is linked.
        link(0, 0);
        // Both animals are Bought, so the child spinner has no entry and nothing is saved.
        assertEquals("Choose both a mother and an offspring", toast());
        assertNull(motherOf(calf));

        // A link made meanwhile shows after pull to refresh, which stops its spinner.
        mother(calf, daisy);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        pullToRefresh(swipe);
        // The refresh must end by clearing its spinner.
        assertTrue(!swipe.isRefreshing());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_state).getVisibility());
        // The same RecyclerView now holds one tree, with Calf's single card.
        assertEquals(1, cards(row(trees, 0)).getAdapter().getItemCount());
    }
}
