/*
 * Handles the three buttons of a sold animal's options sheet, chosen by kind: 0 returns the animal
 * to stock, 1 opens the edit screen, and any other kind asks to confirm deletion. Every branch
 * dismisses the bottom sheet first, so it is closed whatever the action does next.
 */
package app.health;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.SoldAnimalsFragment;

public final class AnimalOptionsClickListener implements View.OnClickListener {

    /**
     * SoldAnimalsListener passes 0, 1 and 2 for revert, edit and delete.
     */
    public final int kind;
    public final SoldAnimalsFragment fragment;
    public final long animalId;
    public final BottomSheetDialog dialog;

    // <editor-fold defaultstate="collapsed" desc="This class's constructor">
    public AnimalOptionsClickListener(SoldAnimalsFragment fragment, BottomSheetDialog dialog, long animalId, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
        this.animalId = animalId;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="OnClick() method implementation">
    @Override
    public void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        SoldAnimalsFragment fragment = this.fragment;
        long animalId = this.animalId;
        switch (kind) {
            case 0:
                dialog.dismiss();
                SQLiteDatabase db = fragment.dbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                // Reverting clears the sale in one update keyed by id: is_sold 0, selling_price
                // 0.0 and a null sale_date.
                cv.put("is_sold", Integer.valueOf(0));
                cv.put("selling_price", Double.valueOf(0.0));
                cv.put("sale_date", (String) null);
                int rows = db.update("animals", cv, "id = ?", new String[]{String.valueOf(animalId)});
                // Zero rows means no animal had this id, so the list is not refreshed and no toast
                // shows.
                if (rows > 0) {
                    fragment.refreshSoldList();
                    Toast.makeText(fragment.getContext(), R.string.reverted_back_to_stock_toast, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                dialog.dismiss();
                // The add-animal destination gets animal_id plus the fragment's category id and
                // name.
                Bundle bundle = new Bundle();
                bundle.putLong("animal_id", animalId);
                bundle.putLong("category_id", fragment.categoryId);
                bundle.putString("category_name", fragment.categoryName);
                Navigation.findNavController(fragment.requireView()).navigate(R.id.nav_add_animal, bundle, null);
                break;
            default:
                dialog.dismiss();
                AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(fragment.requireContext());
                confirmBuilder.setTitle(R.string.dialog_delete_title);
                confirmBuilder.setMessage(R.string.dialog_delete_history_msg);
                // Nothing is deleted here; that happens in ConfirmDeleteListener kind 2 only after
                // the user confirms, and cancel just closes the dialog.
                confirmBuilder.setPositiveButton(R.string.action_delete, new ConfirmDeleteListener(fragment, animalId, 2));
                confirmBuilder.setNegativeButton(R.string.action_cancel, null);
                confirmBuilder.show();
                break;
        }
    }
    // </editor-fold>
}
