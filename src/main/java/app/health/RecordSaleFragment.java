/*
 * Shows the bottom sheet for recording a sale. It binds five views, starts the sale date at today,
 * and wires the date button to SaleDateClickListener and the confirm button to ActionClickListener
 * kind 1. That listener reads saleDate, animalId, repository and detailHolder from this fragment
 * when saving, and DateSetListener kind 2 rewrites saleDate and the button label when a new day is
 * picked. animalId and detailHolder are public fields that nothing in this class sets.
 */
package app.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quarinor.recowgnize_livestock.R;

import app.livestock.LivestockDatabaseHelper;

import java.util.Calendar;

public class RecordSaleFragment extends BottomSheetDialogFragment {
    /**
     * binding is non-null only between onCreateView and onDestroyView.
     */
    public n.LayoutDialogRecordSaleBinding binding;
    public String saleDate;
    public long animalId;
    public ShareAnimalMenuListener detailHolder;
    public LivestockDatabaseHelper repository;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.layout_dialog_record_sale, container, false);
        // missingId always names the view being looked up, so a failed lookup throws with the
        // first view not found; each nested check moves it on.
        int missingId = R.id.btn_confirm_sale;
        MaterialButton btnConfirmSale = ViewBindings.findChildViewById(view, R.id.btn_confirm_sale);
        if (btnConfirmSale != null) {
            missingId = R.id.btn_sale_date;
            MaterialButton btnSaleDate = ViewBindings.findChildViewById(view, R.id.btn_sale_date);
            if (btnSaleDate != null) {
                missingId = R.id.et_buyer_name;
                TextInputEditText etBuyerName = ViewBindings.findChildViewById(view, R.id.et_buyer_name);
                if (etBuyerName != null) {
                    missingId = R.id.et_sale_notes;
                    TextInputEditText etSaleNotes = ViewBindings.findChildViewById(view, R.id.et_sale_notes);
                    if (etSaleNotes != null) {
                        missingId = R.id.et_sale_price;
                        TextInputEditText etSalePrice = ViewBindings.findChildViewById(view, R.id.et_sale_price);
                        if (etSalePrice != null) {
                            binding = new n.LayoutDialogRecordSaleBinding((LinearLayout) view, btnConfirmSale, btnSaleDate, etBuyerName, etSaleNotes, etSalePrice);
                            // A new database helper is created each time the view is created.
                            repository = new LivestockDatabaseHelper(requireContext());

                            Calendar cal = Calendar.getInstance();
                            int year = cal.get(Calendar.YEAR);
                            int month = cal.get(Calendar.MONTH);
                            int day = cal.get(Calendar.DAY_OF_MONTH);
                            // Today's date as yyyy-MM-dd with a 1-based month, the same form
                            // DateSetListener kind 2 writes.
                            saleDate = String.format("%d-%02d-%02d", year, month + 1, day);

                            binding.btnSaleDate.setText(getString(R.string.label_sale_date, saleDate));

                            // The date picker is given today's year, month and day to start from.
                            binding.btnSaleDate.setOnClickListener(new SaleDateClickListener(this, year, month, day));
                            binding.btnConfirmSale.setOnClickListener(new ActionClickListener(1, this));
                            return (LinearLayout) binding.root;
                        }
                    }
                }
            }
        }
        // Reached only if one of the five views is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy while the fragment object
        // lives on.
        binding = null;
    }
}
