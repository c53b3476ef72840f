/*
 * Handles the taps on the add and edit animal screen, with one class serving several buttons and
 * picking its behavior from the action code fixed at construction. Saving reads the form straight
 * from the fragment's binding and fields at tap time and checks it. It then inserts a new animals
 * row when the fragment's animalId is -1, or updates the existing row otherwise. Only after a
 * successful write does it show a toast and pop the back stack. The photo, gallery and date
 * actions only start work whose results come back through the fragment's launchers, cropImage and
 * DateSetListener.
 */
package app.health;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import app.livestock.LivestockDatabaseHelper;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AddAnimalFragment;

import java.util.Calendar;

/**
 * Keeps no form state of its own; every saved value is read from the fragment when the tap
 * happens, so it reflects the latest input.
 */
public final class AddAnimalClickListener implements View.OnClickListener {
    public final AddAnimalFragment base;
    public final int action;

    /**
     * The caller passes the action code as i; codes 0 to 3 each have their own case, and every
     * other value falls to the default date picker.
     */
    public AddAnimalClickListener(AddAnimalFragment addAnimalFragment, int i) {
        this.action = i;
        this.base = addAnimalFragment;
    }

    // 0 saves the animal, 1 takes a photo, 2 picks an image, 3 and others open date pickers
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AddAnimalFragment addAnimalFragment = this.base;
                String name = addAnimalFragment.binding.nameInput.getText().toString().trim();
                String tag = addAnimalFragment.binding.tagInput.getText().toString().trim();
                String details = addAnimalFragment.binding.detailsInput.getText().toString().trim();
                // getCheckedRadioButtonId returns -1 when no button is checked, so an empty
                // selection is stored as "m", the same as any non-female choice.
                String gender = addAnimalFragment.binding.genderGroup.getCheckedRadioButtonId() == R.id.rb_female ? "f" : "m";
                String acquisition = addAnimalFragment.binding.boughtSwitch.isChecked() ? "Bought" : "Born";
                // Name, tag, a captured photo and an acquisition date are required; details and
                // both prices may be blank.
                if (name.isEmpty() || tag.isEmpty() || addAnimalFragment.capturedBitmap == null || addAnimalFragment.acquisitionDate.isEmpty()) {
                    Toast.makeText(addAnimalFragment.getContext(), addAnimalFragment.getString(R.string.error_complete_all_fields), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A blank buying price stays 0.0; "12.5" parses to 12.5, while "abc" throws, flags
                // the field and aborts before the database is opened.
                double buyingPrice = 0.0d;
                try {
                    String buyingText = addAnimalFragment.binding.buyingPriceInput.getText().toString();
                    if (!buyingText.isEmpty()) {
                        buyingPrice = Double.parseDouble(buyingText);
                    }
                } catch (Exception e) {
                    addAnimalFragment.binding.buyingPriceInput.setError(addAnimalFragment.getString(R.string.error_invalid_price_msg));
                    return;
                }
                // animalId -1 marks a new animal; any other value is the id of the row to edit.
                if (addAnimalFragment.animalId == -1) {
                    SQLiteOpenHelper helper = addAnimalFragment.database;
                    String acquisitionDate = addAnimalFragment.acquisitionDate;
                    long categoryId = addAnimalFragment.categoryId;
                    Bitmap bitmap = addAnimalFragment.capturedBitmap;
                    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                    // Only the insert branch puts category_id and is_sold, which start the animal
                    // unsold; the update branch puts neither of them itself.
                    ContentValues animalValues = LivestockDatabaseHelper.animalValues(name, tag, gender, acquisition, acquisitionDate, details, bitmap);
                    animalValues.put("category_id", Long.valueOf(categoryId));
                    animalValues.put("buying_price", Double.valueOf(buyingPrice));
                    animalValues.put("is_sold", (Integer) 0);
                    // insert returns -1 on failure, and the method then returns with no toast,
                    // leaving the form on screen.
                    long insertedRowId = writableDatabase.insert("animals", null, animalValues);
                    // A writable database is opened for each save and closed right after the
                    // write.
                    writableDatabase.close();
                    if (insertedRowId == -1) {
                        return;
                    }
                } else {
                    // The selling price is read only when editing, so a new animal never gets one;
                    // blank means 0.0.
                    double sellingPrice = 0.0d;
                    try {
                        String sellingText = addAnimalFragment.binding.sellingPriceInput.getText().toString();
                        if (!sellingText.isEmpty()) {
                            sellingPrice = Double.parseDouble(sellingText);
                        }
                    } catch (Exception e) {
                        addAnimalFragment.binding.sellingPriceInput.setError(addAnimalFragment.getString(R.string.error_invalid_price_msg));
                        return;
                    }
                    SQLiteOpenHelper helper2 = addAnimalFragment.database;
                    long animalId = addAnimalFragment.animalId;
                    String acquisitionDate2 = addAnimalFragment.acquisitionDate;
                    Bitmap bitmap2 = addAnimalFragment.capturedBitmap;
                    String saleDate = addAnimalFragment.saleDate;
                    SQLiteDatabase writableDatabase2 = helper2.getWritableDatabase();
                    ContentValues animalValues2 = LivestockDatabaseHelper.animalValues(name, tag, gender, acquisition, acquisitionDate2, details, bitmap2);
                    animalValues2.put("buying_price", Double.valueOf(buyingPrice));
                    animalValues2.put("selling_price", Double.valueOf(sellingPrice));
                    animalValues2.put("sale_date", saleDate);
                    // Matches the row by id; a count of 0 means no row had that id, so nothing is
                    // confirmed and the screen stays.
                    int update = writableDatabase2.update("animals", animalValues2, "id = ?", new String[]{String.valueOf(animalId)});
                    writableDatabase2.close();
                    if (update <= 0) {
                        return;
                    }
                }
                // Reached only after a successful insert or an update that changed at least one
                // row.
                Toast.makeText(addAnimalFragment.getContext(), addAnimalFragment.getString(R.string.success_msg), Toast.LENGTH_SHORT).show();
                Navigation.findNavController(addAnimalFragment.requireView()).popBackStack();
                return;
            case 1:
                AddAnimalFragment addAnimalFragment2 = this.base;
                // Without the permission, this tap only requests it and does not start capture.
                if (ContextCompat.checkSelfPermission(addAnimalFragment2.requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    // A null URI means no file for the capture could be made, so the user gets a
                    // toast instead of the cropper.
                    Uri createCaptureUri = addAnimalFragment2.createCaptureUri();
                    if (createCaptureUri != null) {
                        addAnimalFragment2.cropImage(createCaptureUri);
                        return;
                    } else {
                        Toast.makeText(addAnimalFragment2.getContext(), addAnimalFragment2.getString(R.string.temp_file_not_created), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Requests the camera permission; the fragment's launcher receives the answer, and
                // the user taps again once it is granted.
                addAnimalFragment2.cameraLauncher.launch("android.permission.CAMERA");
                return;
            case 2:
                this.base.galleryLauncher.launch("image/*");
                return;
            case 3:
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog opens
                // on today; MONTH is zero-based, which DatePickerDialog expects.
                Calendar calendar = Calendar.getInstance();
                AddAnimalFragment fragment = this.base;
                new DatePickerDialog(fragment.requireContext(), new DateSetListener(1, fragment), calendar.get(1), calendar.get(2), calendar.get(5)).show();
                return;
            // Covers action 4 and any code outside 0 to 3, and passes 0 to DateSetListener where
            // case 3 passes 1.
            default:
                Calendar calendar2 = Calendar.getInstance();
                AddAnimalFragment fragment2 = this.base;
                new DatePickerDialog(fragment2.requireContext(), new DateSetListener(0, fragment2), calendar2.get(1), calendar2.get(2), calendar2.get(5)).show();
                return;
        }
    }
}
