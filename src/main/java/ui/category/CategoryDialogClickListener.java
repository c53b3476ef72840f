/*
 * Handles clicks for two category dialogs, chosen by the constructor that set mode. Mode 0 serves
 * a category's options: which 0 opens a rename dialog with an EditText holding the current name,
 * any other value opens a delete confirmation. Mode 1 is the rename button: it trims the typed
 * name, updates the categories row with this id, reloads the fragment's list when a row changed,
 * and shows a duplicate-name toast when the update hits a constraint.
 */
package ui.category;

import app.health.ConfirmDeleteListener;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

public final class CategoryDialogClickListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;
    public final long categoryId;
    /**
     * Holds the current name as a String in mode 0 and the rename EditText in mode 1; onClick
     * casts it by mode.
     */
    public final Object data;
    /**
     * Set to 0 or 1 by the constructor; any value but 0 takes the rename path.
     */
    public final int mode;

    public CategoryDialogClickListener(final MainFragment fragment,
                                       final EditText editText, final long categoryId) {
        super();
        mode = 1;
        this.fragment = fragment;
        this.data = editText;
        this.categoryId = categoryId;
    }

    public CategoryDialogClickListener(final MainFragment fragment,
                                       final long categoryId, final String currentName) {
        super();
        mode = 0;
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.data = currentName;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (mode) {
            case 0: {
                String currentName = (String) data;
                long categoryId = this.categoryId;
                MainFragment fragment = this.fragment;

                if (which == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle(R.string.dialog_rename_category_title);
                    final EditText editText = new EditText(fragment.requireContext());
                    editText.setText(currentName);
                    // Selecting all on focus lets typing replace the old name at once.
                    editText.setSelectAllOnFocus(true);
                    builder.setView(editText);
                    // The new listener carries the EditText, so the text is read only when Rename
                    // is pressed.
                    builder.setPositiveButton(
                            R.string.btn_rename,
                            new CategoryDialogClickListener(fragment, editText, categoryId)
                    );
                    builder.setNegativeButton(R.string.btn_cancel, new CancelClickListener());
                    builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle(R.string.dialog_delete_category_title);
                    final String message = fragment.getString(
                            R.string.dialog_delete_category_msg,
                            currentName
                    );
                    builder.setMessage(message);
                    // The positive button hands the fragment, the id and 3 to
                    // ConfirmDeleteListener; the null negative listener lets the button just close
                    // the dialog.
                    builder.setPositiveButton(
                            R.string.action_delete,
                            new ConfirmDeleteListener(fragment, categoryId, 3)
                    );
                    builder.setNegativeButton(R.string.action_cancel, null);
                    builder.show();
                }
                break;
            }

            default: {
                EditText editText = (EditText) data;
                long categoryId = this.categoryId;
                final MainFragment fragment = this.fragment;
                String newName = editText.getText().toString().trim();
                // A name that is empty after trimming, such as three spaces, gets a short toast
                // and no database write.
                if (newName.isEmpty()) {
                    Toast.makeText(fragment.getContext(), R.string.error_empty_name, Toast.LENGTH_SHORT).show();
                } else {
                    SQLiteOpenHelper helper = fragment.dbHelper;
                    // 1 = renamed, 0 = not renamed, -1 = name already taken
                    int res_id;
                    if (!newName.trim().isEmpty()) {
                        SQLiteDatabase db = helper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("name", newName.trim());
                        // res_id starts at -1 so that only the SQLiteConstraintException path,
                        // whose catch is empty, keeps it and leads to the duplicate message.
                        res_id = -1;
                        try {
                            // update returns how many rows changed; 0 means no row matched this
                            // id.
                            if (db.update("categories", values, "id = ?",
                                    new String[]{String.valueOf(categoryId)}) > 0) {
                                res_id = 1;
                            } else {
                                res_id = 0;
                            }
                        } catch (SQLiteConstraintException e) {
                        } catch (Exception e) {
                            // Any other failure counts as not renamed and shows nothing.
                            res_id = 0;
                        }
                    } else {
                        res_id = 0;
                    }
                    // Only a real change reloads the list; a result of 0 leaves it as is, with no
                    // message.
                    if (res_id == 1) {
                        fragment.loadCategories();
                    } else if (res_id == -1) {
                        // The toast shows the trimmed name.
                        String msg = fragment.getString(R.string.error_duplicate_category, newName);
                        Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }
}
