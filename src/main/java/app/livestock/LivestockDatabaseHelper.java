/*
 * Owns the livestock SQLite schema and migrates older installs step by step. It also offers small
 * write helpers that open the writable database, perform one insert or update, and mostly close it
 * again, plus two static helpers that build animal rows and a currency formatter. Foreign keys are
 * enabled on every open, so the ON DELETE CASCADE links from animals to categories, and from
 * health and sale rows to animals, take effect.
 */
package app.livestock;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Creates and upgrades the local livestock.db SQLite database and writes
 * animal, health, sale and category records.
 */
public final class LivestockDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "livestock.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade with the stored version as
     * oldVersion. Each new step must be added there as another oldVersion check.
     */
    public static final int DATABASE_VERSION = 11;

    public LivestockDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds the column values for an animal row without touching the database. A given photo is
     * stored as JPEG at quality 70 in image_data. With a null bitmap the column is left out, so an
     * insert keeps NULL and an update keeps the old photo.
     */
    public static ContentValues animalValues(String name, String tagNumber, String gender, String acquisitionType, String acquisitionDate, String notes, Bitmap imageData) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("tag_number", tagNumber);
        values.put("gender", gender);
        values.put("acquisition_type", acquisitionType);
        values.put("acquisition_date", acquisitionDate);
        values.put("notes", notes);

        if (imageData != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            imageData.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            values.put("image_data", stream.toByteArray());
        }
        return values;
    }
    
    /**
     * Turns the saved country code into a currency formatter with English as the language. With
     * nothing saved it uses KE, so a fresh install formats amounts for the en_KE locale.
     */
    public static NumberFormat getCurrencyFormat(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("recowgnize_prefs", Context.MODE_PRIVATE);
        String countryCode = prefs.getString("app_currency_code", "KE");
        return NumberFormat.getCurrencyInstance(new Locale("en", countryCode));
    }

    /**
     * Returns false when SQLite's insert reports -1 for a failed row.
     */
    public boolean insertHealthRecord(long animalId, String date, String diagnosis, String medication, double cost) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("animal_id", animalId);
        values.put("date", date);
        values.put("diagnosis", diagnosis);
        values.put("medication", medication);
        values.put("cost", cost);
        long result = db.insert("health_records", null, values);
        db.close();
        return result != -1;
    }

    /**
     * Sets the sale fields on one animal; false means no row has that id.
     */
    public boolean markAnimalSold(long animalId, double sellingPrice, String saleDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("selling_price", sellingPrice);
        values.put("sale_date", saleDate);
        values.put("is_sold", 1);
        int result = db.update("animals", values, "id = ?", new String[]{String.valueOf(animalId)});
        db.close();
        return result > 0;
    }

    /**
     * buyer_phone is always stored as an empty string, and the result of the insert is not
     * returned.
     */
    public void insertSalesDetail(long animalId, String buyerName, String notes) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("animal_id", animalId);
        values.put("buyer_name", buyerName);
        values.put("buyer_phone", "");
        values.put("notes", notes);
        db.insert("sales_details", null, values);
        db.close();
    }

    /**
     * Writes the position of one category; an unknown id changes nothing.
     */
    public void updateCategoryOrder(int sortOrder, long categoryId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sort_order", sortOrder);
        db.update("categories", values, "id = ?", new String[]{String.valueOf(categoryId)});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fresh installs get the full current schema here, so onUpgrade never runs for them.
        db.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, sort_order INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE animals (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, tag_number TEXT, gender TEXT, acquisition_type TEXT, acquisition_date TEXT, buying_price REAL DEFAULT 0.0, selling_price REAL DEFAULT 0.0, sale_date TEXT, is_sold INTEGER DEFAULT 0, notes TEXT, category_id INTEGER, mother_id INTEGER DEFAULT NULL, image_data BLOB, FOREIGN KEY(category_id) REFERENCES categories(id) ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE health_records (id INTEGER PRIMARY KEY AUTOINCREMENT, animal_id INTEGER, date TEXT, diagnosis TEXT, medication TEXT, cost REAL DEFAULT 0.0, FOREIGN KEY(animal_id) REFERENCES animals(id) ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE sales_details (id INTEGER PRIMARY KEY AUTOINCREMENT, animal_id INTEGER, buyer_name TEXT, buyer_phone TEXT, notes TEXT, FOREIGN KEY(animal_id) REFERENCES animals(id) ON DELETE CASCADE)");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // SQLite leaves foreign key enforcement off for each connection, so it is switched on at
        // every open. Without it, the cascading deletes in the schema would not fire.
        db.execSQL("PRAGMA foreign_keys=ON;");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are cumulative, so a version 7 database passes through all four blocks in order.
        // Existing categories get sort_order equal to their id, which keeps their creation order.
        // Errors such as an already existing column are swallowed.
        if (oldVersion < 8) {
            try { db.execSQL("ALTER TABLE categories ADD COLUMN sort_order INTEGER DEFAULT 0"); db.execSQL("UPDATE categories SET sort_order = id"); } catch (Exception e) {}
        }
        if (oldVersion < 9) {
            try { db.execSQL("ALTER TABLE animals ADD COLUMN sale_date TEXT"); } catch (Exception e) {}
        }
        if (oldVersion < 10) {
            // IF NOT EXISTS lets this step run on databases that already have these tables.
            db.execSQL("CREATE TABLE IF NOT EXISTS health_records (id INTEGER PRIMARY KEY AUTOINCREMENT, animal_id INTEGER, date TEXT, diagnosis TEXT, medication TEXT, cost REAL DEFAULT 0.0, FOREIGN KEY(animal_id) REFERENCES animals(id) ON DELETE CASCADE)");
            db.execSQL("CREATE TABLE IF NOT EXISTS sales_details (id INTEGER PRIMARY KEY AUTOINCREMENT, animal_id INTEGER, buyer_name TEXT, buyer_phone TEXT, notes TEXT, FOREIGN KEY(animal_id) REFERENCES animals(id) ON DELETE CASCADE)");
        }
        // Adds mother_id only when the column is not there yet
        if (oldVersion < 11) {
            // table_info yields one row per column, with the column's name under name. The scan
            // stops at the first case-insensitive match.
            Cursor cursor = db.rawQuery("PRAGMA table_info(animals)", null);
            boolean hasColumn = false;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    if ("mother_id".equalsIgnoreCase(name)) {
                        hasColumn = true;
                        break;
                    }
                }
                cursor.close();
            }
            if (!hasColumn) {
                db.execSQL("ALTER TABLE animals ADD COLUMN mother_id INTEGER DEFAULT NULL");
            }
        }
    }
}
