/*
 * Checks the treat-all action of a category's animals list. For each unsold animal, it writes one
 * health record with the same diagnosis, treatment and cost. A category with no unsold animal gets
 * a toast instead of the dialog. One sheep is sold through the database helper, so the dialog's
 * count and the stored rows show it was skipped.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import app.livestock.LivestockDatabaseHelper;

/** Mass medication from the animals list's menu. */
public class MassMedicationTest extends AppTest {

    @Test
    public void treatAllRecordsEveryUnsoldAnimalAndAnEmptyCategorySaysSo() {
        launch();
        long sheep = category("Sheep");
        category("Pigs");
        long a = animal(sheep, "Ewe 1", "S1", "f", "Born", "2024-01-01");
        long b = animal(sheep, "Ewe 2", "S2", "f", "Born", "2024-01-01");
        long c = animal(sheep, "Ram", "S3", "m", "Bought", "2024-01-01");
        long sold = animal(sheep, "Old ram", "S4", "m", "Bought", "2020-01-01");
        // Sold before the list opens, so the dialog counts 3 animals rather than 4.
        new LivestockDatabaseHelper(activity).markAnimalSold(sold, 900, "2024-06-01");
        openDrawerItem(R.id.nav_main);

        openCategory("Sheep");
        treatAll();
        Dialog dialog = dialog();
        assertEquals("Treat all Sheep (3 animals)", ((TextView) dialog.getWindow().getDecorView().findViewWithTag("dialog_title")).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_diagnosis)).setText("Ticks");
        ((EditText) dialog.findViewById(R.id.et_treatment)).setText("Dip");
        ((EditText) dialog.findViewById(R.id.et_health_cost)).setText("20");
        dialog.findViewById(R.id.btn_save_health).performClick();
        idle();
        assertEquals("3 animals treated", toast());
        assertFalse(dialog.isShowing());
        // Ordering by animal_id lets the rows be matched against the ids in the order the animals
        // were created.
        try (Cursor treated = db().rawQuery("SELECT animal_id FROM health_records WHERE diagnosis = 'Ticks' AND medication = 'Dip' AND cost = 20 ORDER BY animal_id", null)) {
            assertEquals(3, treated.getCount());
            long[] ids = {a, b, c};
            for (long id : ids) {
                treated.moveToNext();
                assertEquals(id, treated.getLong(0));
            }
        }

        // Back returns to the category list.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        openCategory("Pigs");
        treatAll();
        // Pigs has no animals at all, which is reported the same way as none unsold.
        assertEquals("No unsold Pigs to treat", toast());
    }

    private void openCategory(String name) {
        RecyclerView list = activity.findViewById(R.id.rv_categories);
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            View row = row(list, pos);
            // Clicks every row whose name matches; the names are unique in this test.
            if (text(row, R.id.tv_category_name).equals(name)) row.performClick();
        }
        idle();
    }

    /** Taps the treat-all item of the app bar's menu. */
    private void treatAll() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The item is found by the numeric id 1001, and its title is checked first so that a wrong
        // id fails here.
        assertEquals("Treat all", toolbar.getMenu().findItem(1001).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(1001, 0);
        idle();
    }
}
