/*
 * Routes a single click handler to one of several screens, chosen by the kind number given with
 * the target when it is built. Kind 0 toggles a month filter on a HealthHistoryFragment, and kind
 * 1 validates and saves a sale from a RecordSaleFragment. Kind 2 opens a link-family dialog over a
 * FamilyTreeFragment, while 3, 4 and any other value act on objects of type t3.c_2, t3.j_2 and
 * t3.u_2. The target is cast to the type its kind expects, so a mismatched pair fails with
 * ClassCastException on click. Only kind 2 uses the private helper, whose two cursors the dialog's
 * dismiss listener closes.
 */
package app.health;

import android.database.Cursor;
import android.os.BaseBundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.quarinor.recowgnize_livestock.MainActivity;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.HealthHistoryFragment;
import com.quarinor.recowgnize_livestock.ui.lineage.FamilyTreeFragment;

import app.livestock.AnimalSpinnerAdapter;
import app.livestock.LivestockDatabaseHelper;
import app.livestock.SetMotherClickListener;

import java.util.Currency;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * kind picks the branch in onClick, and target must be of the type that branch casts to.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HealthHistoryFragment fragment = (HealthHistoryFragment) target;
                // With a filter set, the button clears it and reloads. With none, it opens a
                // picker, and DateTargetHolder kind 2 sets monthFilter and reloads once a day is
                // confirmed.
                if (fragment.monthFilter != null) {
                    fragment.monthFilter = null;
                    fragment.refreshRecords();
                } else {
                    MaterialDatePicker<Long> built = MaterialDatePicker.Builder.datePicker().build();
                    built.addOnPositiveButtonClickListener(new DateTargetHolder(2, fragment));
                    built.show(fragment.getParentFragmentManager(), "DATE_PICKER");
                }
                break;
            }
            case 1: {
                RecordSaleFragment fragment = (RecordSaleFragment) target;
                // All three inputs are trimmed, so a price of only spaces counts as empty.
                String priceStr = fragment.binding.etSalePrice.getText().toString().trim();
                String buyer = fragment.binding.etBuyerName.getText().toString().trim();
                String notes = fragment.binding.etSaleNotes.getText().toString().trim();
                if (priceStr.isEmpty()) {
                    fragment.binding.etSalePrice.setError(fragment.getString(R.string.error_enter_price_msg));
                } else try {
                    // Text that isn't a number, such as "12,50", goes to the catch below and marks
                    // the price field.
                    double price = Double.parseDouble(priceStr);
                    Currency currency = LivestockDatabaseHelper.getCurrencyFormat(fragment.requireContext()).getCurrency();
                    // With no currency the code is an empty string, so the minimum-price message
                    // shows no symbol.
                    String symbol = currency != null ? currency.getCurrencyCode() : "";
                    // Prices below 1 are refused: 0.5 shows the toast and leaves the sheet open,
                    // while exactly 1.0 passes.
                    if (price < 1.0) {
                        String msg = fragment.getString(R.string.error_min_price, symbol, "1");
                        Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
                    } else {
                        // The sales-detail row, refresh, toast and dismissal all depend on updated.
                        boolean updated = fragment.repository.markAnimalSold(fragment.animalId, price, fragment.saleDate);
                        // The placeholder replaces empty notes before storage, but it is only
                        // stored if the animal was marked sold.
                        if (notes.isEmpty()) notes = fragment.getString(R.string.placeholder_no_notes);
                        // When markAnimalSold returns false nothing follows: no sales detail, no
                        // toast, and the sheet stays open.
                        if (updated) {
                            fragment.repository.insertSalesDetail(fragment.animalId, buyer, notes);
                            // With no detailHolder the sale is still saved and the sheet
                            // dismissed; only the reload and toast are skipped.
                            if (fragment.detailHolder != null) {
                                fragment.detailHolder.fragment.loadAnimal();
                                Toast.makeText(fragment.detailHolder.fragment.getContext(), R.string.toast_mark_sold_success, Toast.LENGTH_SHORT).show();
                            }
                            fragment.dismiss();
                        }
                    }
                } catch (NumberFormatException unused) {
                    fragment.binding.etSalePrice.setError(fragment.getString(R.string.error_invalid_price_msg));
                }

                break;
            }
            case 2: {
                FamilyTreeFragment fragment = (FamilyTreeFragment) target;
                // Returns without a dialog unless fragment.getView() is set and the host is MainActivity,
                // whose database helper and nav arguments are needed below.
                if (fragment.getView() == null || !(fragment.getActivity() instanceof MainActivity)) break;
                MainActivity activity = (MainActivity) fragment.getActivity();
                // The category comes from the current back-stack entry's arguments. Without
                // arguments the click does nothing.
                BaseBundle args = activity.navController.getCurrentBackStackEntry().getArguments();

                if (args == null) break;
                // getLong gives 0 when the key is absent, and the queries then match category 0.
                long categoryId = args.getLong("category_id");
                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_link_family, null);
                Spinner spinnerMothers = dialogView.findViewById(R.id.spinner_mother);
                Spinner spinnerChildren = dialogView.findViewById(R.id.spinner_child);
                // Both spinners get their cursors and adapters before the dialog that shows them
                // is built.
                connectWidgets(spinnerMothers, spinnerChildren, categoryId, activity);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.dialog_link_title));
                builder.setView(dialogView);
                String linkLabel = activity.getString(R.string.btn_link_family);
                // The listener is handed both spinners, so it sees whatever is selected when the
                // positive button is pressed.
                SetMotherClickListener listener = new SetMotherClickListener(activity, spinnerMothers, spinnerChildren);
                builder.setPositiveButton(linkLabel, listener);
                builder.setNegativeButton(activity.getString(R.string.btn_cancel), null);
                // The spinner adapters never close their cursors, so the dialog does once it is gone.
                builder.show().setOnDismissListener(d -> {
                    ((AnimalSpinnerAdapter) spinnerMothers.getAdapter()).cursor.close();
                    ((AnimalSpinnerAdapter) spinnerChildren.getAdapter()).cursor.close();
                });
                break;
            }
            case 3: {
                t3.c_2 dialog = (t3.c_2) target;
                // When i is null nothing runs. A null Editable skips only the clear, and p() still
                // runs.
                if (dialog.i != null) {
                    Editable text = dialog.i.getText();
                    if (text != null) text.clear();
                    dialog.p();
                }
                break;
            }
            case 4:
                ((t3.j_2) target).t();
                break;
            default: {
                t3.u_2 dialog = (t3.u_2) target;
                // Toggles f between masked and plain: a PasswordTransformationMethod is removed,
                // and any other method, or none, is replaced by one.
                TextView targetView = dialog.f;
                if (targetView != null) {
                    // The selection end is read before the transformation changes and put back
                    // afterwards when it is 0 or more; getSelectionEnd gives -1 when there is no
                    // selection.
                    int cursorPos = targetView.getSelectionEnd();
                    if (dialog.f != null && dialog.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        dialog.f.setTransformationMethod(null);
                    } else {
                        dialog.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursorPos >= 0) dialog.f.setSelection(cursorPos);
                    dialog.p();
                }
                break;
            }
        }
    }

    // Fills the mother spinner with unsold females and the child spinner with unsold born animals lacking a mother.
    private void connectWidgets(Spinner spinnerMothers, Spinner spinnerChildren, long categoryId, MainActivity activity) {
        // Females are matched as either 'f' or 'Female', and sold animals are left out.
        String queryMothers = "SELECT id AS _id, name, tag_number, image_data FROM animals WHERE category_id = ? AND (gender = 'f' OR gender = 'Female') AND is_sold = 0";
        // A child is offered only if born, unsold and with mother_id null or 0, so animals that
        // already have a mother drop out of the list.
        String queryChildren = "SELECT id AS _id, name, tag_number, image_data FROM animals WHERE category_id = ?  AND (mother_id IS NULL OR mother_id = 0)  AND is_sold = 0  AND acquisition_type = 'Born'";
        // categoryId is bound as a string argument to each query's single ? placeholder.
        Cursor cursorMothers = activity.dbHelper.getReadableDatabase().rawQuery(queryMothers, new String[]{String.valueOf(categoryId)});
        spinnerMothers.setAdapter(new AnimalSpinnerAdapter(activity, cursorMothers));
        Cursor cursorChildren = activity.dbHelper.getReadableDatabase().rawQuery(queryChildren, new String[]{String.valueOf(categoryId)});
        spinnerChildren.setAdapter(new AnimalSpinnerAdapter(activity, cursorChildren));
    }
}
