/*
 * Holds the record-sale dialog's views in final fields, each set once by the constructor.
 */
package n;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout_dialog_record_sale, built by RecordSaleFragment.
 */
public final class LayoutDialogRecordSaleBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton btnConfirmSale;
    public final MaterialButton btnSaleDate;
    public final TextInputEditText etBuyerName;
    public final TextInputEditText etSaleNotes;
    public final TextInputEditText etSalePrice;

    /**
     * Takes views that were already found and performs no null checks, so a null argument gives a
     * binding whose field is null.
     */
    public LayoutDialogRecordSaleBinding(LinearLayout root, MaterialButton btnConfirmSale, MaterialButton btnSaleDate,
            TextInputEditText etBuyerName, TextInputEditText etSaleNotes, TextInputEditText etSalePrice) {
        this.root = root;
        this.btnConfirmSale = btnConfirmSale;
        this.btnSaleDate = btnSaleDate;
        this.etBuyerName = etBuyerName;
        this.etSaleNotes = etSaleNotes;
        this.etSalePrice = etSalePrice;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout given to the constructor, which satisfies the ViewBinding
        // contract.
        return root;
    }
}
