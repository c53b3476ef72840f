/*
 * Robolectric tests of the database helper covering three cases: storing a health record and a
 * sale, cascading a category delete to its animals, and upgrading a version-7 file while keeping
 * its rows. Each test writes rows straight through SQLiteDatabase and then checks them with raw
 * queries through the count helper.
 */
package app.livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LivestockDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads column 0 of the first row, which suits COUNT(*) or single-row lookups; an empty result
     * makes getLong throw. Try-with-resources closes the cursor.
     */
    private static long count(SQLiteDatabase db, String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private static long insertCategory(SQLiteDatabase db, String name) {
        ContentValues category = new ContentValues();
        category.put("name", name);
        // Returns the new row id, or -1 on failure; the caller uses that value as the animal's
        // category_id.
        return db.insert("categories", null, category);
    }

    private static long insertAnimal(SQLiteDatabase db, long categoryId) {
        // Using the helper's own value builder keeps the test's columns in step with the schema;
        // category_id is added separately.
        ContentValues values = LivestockDatabaseHelper.animalValues("Daisy", "T1", "f", "Born", "2024-01-01", "", null);
        values.put("category_id", categoryId);
        return db.insert("animals", null, values);
    }

    @Test
    public void storesHealthRecordAndSale() {
        LivestockDatabaseHelper helper = new LivestockDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        long animal = insertAnimal(db, insertCategory(db, "Cows"));

        assertTrue(helper.insertHealthRecord(animal, "2024-02-01", "Cough", "Antibiotic", 150));
        assertTrue(helper.markAnimalSold(animal, 900, "2024-03-01"));
        helper.insertSalesDetail(animal, "Juma", "paid");
        // An id 100 past the only animal matches no row, so markAnimalSold reports false.
        assertFalse(helper.markAnimalSold(animal + 100, 900, "2024-03-01"));

        db = helper.getReadableDatabase();
        // The cost is read as a long and compared with 150.0 at zero delta, so any fractional part
        // would be dropped before the comparison.
        assertEquals(150.0, db.compileStatement("SELECT cost FROM health_records").simpleQueryForLong(), 0);
        assertEquals(1, count(db, "SELECT is_sold FROM animals WHERE id = ?", String.valueOf(animal)));
        assertEquals(1, count(db, "SELECT COUNT(*) FROM sales_details WHERE buyer_name = 'Juma'"));
    }

    @Test
    public void deletingCategoryDeletesItsAnimals() {
        LivestockDatabaseHelper helper = new LivestockDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        long categoryId = insertCategory(db, "Cows");
        insertAnimal(db, categoryId);
        // The connection is closed and a new one opened before the delete, so the cascade is
        // checked on a freshly opened database.
        db.close();

        db = helper.getWritableDatabase();
        db.delete("categories", "id = ?", new String[]{String.valueOf(categoryId)});
        // No delete on animals runs directly, so zero rows here means deleting the category
        // removed its animal.
        assertEquals(0, count(db, "SELECT COUNT(*) FROM animals"));
    }

    @Test
    public void upgradesVersion7KeepingRows() {
        // Writes a version-7 file at the helper's own database path before any helper opens it, so
        // the helper finds an existing file and runs its upgrade.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(LivestockDatabaseHelper.DATABASE_NAME), null);
        old.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
        old.execSQL("CREATE TABLE animals (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, tag_number TEXT, gender TEXT, acquisition_type TEXT, acquisition_date TEXT, buying_price REAL DEFAULT 0.0, selling_price REAL DEFAULT 0.0, is_sold INTEGER DEFAULT 0, notes TEXT, category_id INTEGER, image_data BLOB)");
        old.execSQL("INSERT INTO categories (name) VALUES ('Goats'), ('Sheep')");
        old.execSQL("INSERT INTO animals (name, category_id) VALUES ('Billy', 1)");
        // setVersion stores 7 as the file's user version, which the helper compares with
        // DATABASE_VERSION when it opens the file.
        old.setVersion(7);
        old.close();

        LivestockDatabaseHelper helper = new LivestockDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(LivestockDatabaseHelper.DATABASE_VERSION, db.getVersion());
        // Sheep was inserted second and got id 2; the upgrade is expected to give it sort_order 2.
        assertEquals(2, count(db, "SELECT sort_order FROM categories WHERE name = 'Sheep'"));
        // The old animal row must survive, with the columns added after version 7 left null.
        assertEquals(1, count(db, "SELECT COUNT(*) FROM animals WHERE name = 'Billy' AND sale_date IS NULL AND mother_id IS NULL"));
        // Inserting against animal 1 shows that the health and sales detail tables exist after the
        // upgrade; insertSalesDetail passes as long as it does not throw.
        assertTrue(helper.insertHealthRecord(1, "2024-02-01", "Worms", "Dewormer", 0));
        helper.insertSalesDetail(1, "Ann", "");
    }
}
