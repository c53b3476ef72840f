/*
 * Records a sale for one animal when the bottom sheet's confirm button is tapped. Once the price
 * checks pass, the animal is marked sold, a sales detail row is added, the list reloads and the
 * sheet closes. Each failed check stops with its own message and leaves the sheet open so the
 * entry can be corrected.
 */
package app.health;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalsFragment;

import app.livestock.LivestockDatabaseHelper;

import java.util.Currency;

/**
 * Saves a sale from the bottom sheet. Price is required, a number and at least 1, while notes and
 * cost may be empty.
 */
public final class MarkSoldClickListener implements View.OnClickListener {
    public final AnimalsFragment fragment;
    public final TextInputEditText priceInput;
    public final long animalId;
    public final String[] keys;
    public final TextInputEditText notesInput;
    public final TextInputEditText costInput;
    public final BottomSheetDialog dialog;

    public MarkSoldClickListener(AnimalsFragment animalsFragment, TextInputEditText textInputEditText, long j, String[] strArr, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, BottomSheetDialog bottomSheetDialog) {
        this.fragment = animalsFragment;
        this.priceInput = textInputEditText;
        this.animalId = j;
        this.keys = strArr;
        this.notesInput = textInputEditText2;
        this.costInput = textInputEditText3;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        String priceText = this.priceInput.getText().toString().trim();
        // The text is trimmed first, so a price made only of spaces counts as empty and gets the
        // field error.
        if (priceText.isEmpty()) {
            this.priceInput.setError(this.fragment.getString(R.string.error_enter_sale_price));
            return;
        }
        double price;
        // Text that is no number (e.g. a lone "." of the decimal keypad) marks the field, as the
        // detail's sale dialog does.
        try {
            price = Double.parseDouble(priceText);
        } catch (NumberFormatException e) {
            this.priceInput.setError(this.fragment.getString(R.string.error_invalid_price_msg));
            return;
        }
        // The currency code is used only in the toast text below; without a currency it is an
        // empty string.
        Currency currency = LivestockDatabaseHelper.getCurrencyFormat(this.fragment.requireContext()).getCurrency();
        String currencyCode = currency != null ? currency.getCurrencyCode() : "";
        // Example: "0.5" parses but is below 1, so a toast with the currency code appears and
        // nothing is saved; "1" passes.
        if (price < 1.0) {
            Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.error_invalid_price, currencyCode), Toast.LENGTH_SHORT).show();
            return;
        }
        // The first entry of keys goes with the price. The sales detail is written only after
        // markAnimalSold returns true; on false nothing else happens and the sheet stays open.
        if (this.fragment.dbHelper.markAnimalSold(this.animalId, price, this.keys[0])) {
            // Cost is stored as trimmed text and never parsed, so no number check applies to it.
            this.fragment.dbHelper.insertSalesDetail(this.animalId, this.notesInput.getText().toString().trim(), this.costInput.getText().toString().trim());
            this.fragment.refreshAnimalList();
            Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.toast_mark_sold_success), Toast.LENGTH_SHORT).show();
            // The sheet is dismissed last, after the list refresh and the success toast.
            this.dialog.dismiss();
        }
    }
}
