/*
 * Handles the Save button of the new-category dialog. It reads the typed name, appends a row to
 * the categories table after the current highest sort_order, and on a real insert asks each
 * MainFragment under the main nav host to reload its categories.
 */
package app.livestock;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.quarinor.recowgnize_livestock.MainActivity;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

public final class AddCategoryClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText categoryInput;

    public AddCategoryClickListener(MainActivity activity, EditText categoryInput) {
        this.activity = activity;
        this.categoryInput = categoryInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String categoryName = this.categoryInput.getText().toString().trim();

        // A name that is empty after trimming writes nothing and refreshes nothing.
        if (!categoryName.isEmpty()) {
            MainActivity activity = this.activity;
            SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", categoryName.trim());

            // MAX always yields one row. If the highest sort_order is 4, the new category gets 5,
            // so it sorts last.
            Cursor cursor = db.rawQuery("SELECT MAX(sort_order) FROM categories", null);
            int sortIndex = 0;
            if (cursor.moveToFirst()) {
                sortIndex = cursor.getInt(0) + 1;
            }
            cursor.close();

            values.put("sort_order", sortIndex);
            // categories.name is UNIQUE, so a repeated name is skipped instead of raising an
            // error, and the call returns -1.
            long newRowId = db.insertWithOnConflict(
                "categories", null, values,
                SQLiteDatabase.CONFLICT_IGNORE
            );
            db.close();

            // Only a new row triggers the list reload; a duplicate name leaves the screen as it
            // was.
            if (newRowId != -1) {
                NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
                if (navHost != null) {
                    for (Fragment frag : navHost.getChildFragmentManager().getFragments()) {
                        if (frag instanceof MainFragment) {
                            ((MainFragment) frag).loadCategories();
                        }
                    }
                }
            }
        }
    }
}
