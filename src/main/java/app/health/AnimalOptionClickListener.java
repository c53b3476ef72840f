/*
 * Runs one of the actions offered for an unsold animal, then closes the options sheet it came
 * from. The option is picked by kind: 0 builds and shows a sale sheet, 1 navigates to
 * nav_add_animal with the animal's id, and any other value asks for confirmation before deleting.
 * On the sale sheet, a DatePickerListener, a DatePickerClickListener and a MarkSoldClickListener
 * hold one shared one-element array, which carries the sale date from the date button to the
 * confirm button.
 */
package app.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalsFragment;

import java.util.Calendar;

/**
 * Options for an unsold animal: kind 0 opens the sell sheet, 1 edits it, 2 asks to delete it.
 */
public final class AnimalOptionClickListener implements View.OnClickListener {
    public final AnimalsFragment fragment;
    public final BottomSheetDialog dialog;
    /**
     * Row id of the animal in the animals table, used both as the navigation argument and as the
     * id to delete.
     */
    public final long animalId;
    /**
     * Picks the action; only 0 and 1 have their own case, so every other value deletes.
     */
    public final int kind;

    public AnimalOptionClickListener(AnimalsFragment fragment, BottomSheetDialog dialog, long animalId, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.animalId = animalId;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the action runs, so the options sheet is never left open under the new
        // sheet, screen or dialog.
        dialog.dismiss();
        switch (kind) {
            case 0:
                BottomSheetDialog sheet = new BottomSheetDialog(fragment.requireContext());
                View v = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_dialog_record_sale, null);
                Calendar calendar = Calendar.getInstance();
                // The array, not a local String, lets the listeners that hold it replace the date
                // after this method returns; the confirm button reads the current value from it.
                String[] values = new String[1];
                MaterialButton dateButton = v.findViewById(R.id.btn_sale_date);
                // The sale date starts as today; a day picked later replaces values[0].
                new DatePickerListener(fragment, values, dateButton).onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dateButton.setOnClickListener(new DatePickerClickListener(fragment, values, dateButton, calendar));
                // The price, buyer and notes fields are passed as views, not their text, so their
                // contents are read only when confirm is pressed.
                v.findViewById(R.id.btn_confirm_sale).setOnClickListener(new MarkSoldClickListener(fragment, v.findViewById(R.id.et_sale_price), animalId, values, v.findViewById(R.id.et_buyer_name), v.findViewById(R.id.et_sale_notes), sheet));
                sheet.setContentView(v);
                sheet.show();
                break;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putLong("animal_id", animalId);
                bundle.putLong("category_id", fragment.categoryId);
                // The FAB path in FragmentClickListener reaches the same destination with only
                // category_id and category_name; this path also sends animal_id.
                Navigation.findNavController(fragment.requireView()).navigate(R.id.nav_add_animal, bundle);
                break;
            // ConfirmDeleteListener with kind 0 falls to its default branch, which deletes the row
            // from animals and reloads this fragment's list.
            default:
                new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.dialog_delete_title)
                        .setMessage(R.string.dialog_delete_history_msg)
                        .setPositiveButton(R.string.action_delete, new ConfirmDeleteListener(fragment, animalId, 0))
                        .setNegativeButton(R.string.action_cancel, null)
                        .show();
                break;
        }
    }
}
