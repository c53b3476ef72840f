/*
 * Handles confirmation of removing an animal from her mother's lineage. It sets that animal's
 * mother_id to NULL and, if a row changed, reloads the adapter's mothers for the category and
 * shows a toast. The reload keeps only unsold animals of the category that are still the mother of
 * some animal, so a mother whose last offspring was unlinked drops out of the list.
 */
package app.lineage;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.quarinor.recowgnize_livestock.R;

import app.livestock.AnimalItem;

public final class RemoveLineageListener implements DialogInterface.OnClickListener {
    public final FamilyTreeAdapter adapter;
    public final AnimalItem animal;
    public final long categoryId;
    public final Context context;

    public RemoveLineageListener(FamilyTreeAdapter adapter, AnimalItem animal, long categoryId, Context context) {
        this.adapter = adapter;
        this.animal = animal;
        this.categoryId = categoryId;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        FamilyTreeAdapter familyTreeAdapter = this.adapter;
        SQLiteOpenHelper dbHelper = familyTreeAdapter.dbHelper;
        long animalId = this.animal.id;
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Only the link is cleared; the animal row itself stays.
        contentValues.putNull("mother_id");
        int update = writableDatabase.update("animals", contentValues, "id = ?", new String[]{String.valueOf(animalId)});
        writableDatabase.close();
        // Zero rows updated, as for an id not in the table, skips the reload and the toast.
        if (update > 0) {
            // Reload the list of mothers that still have offspring
            Cursor rawQuery = dbHelper.getReadableDatabase().rawQuery("SELECT id AS _id, name, tag_number, image_data, category_id FROM animals WHERE category_id = ? AND is_sold = 0  AND id IN (SELECT DISTINCT mother_id FROM animals WHERE mother_id IS NOT NULL)", new String[]{String.valueOf(this.categoryId)});
            Cursor cursor = familyTreeAdapter.cursor;
            if (cursor != null && !cursor.isClosed()) {
                familyTreeAdapter.cursor.close();
            }
            // id is aliased to _id because FamilyTreeAdapter reads that column name.
            familyTreeAdapter.cursor = rawQuery;
            familyTreeAdapter.notifyDataSetChanged();
            Context context = this.context;
            Toast.makeText(context, context.getString(R.string.toast_lineage_removed), Toast.LENGTH_SHORT).show();
        }
    }
}
