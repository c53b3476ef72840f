/*
 * Reuses the single-record health form to treat many animals at once. The caller fills animalIds,
 * medicationName and listener before showing it. onCreateView seeds today's date, prefixes the
 * cost field with a currency symbol, rewrites the title and hands both controls to
 * MassMedicationClickListener. The listener reads calendar, isoFormat and store from this dialog
 * when saving, and binding is null outside the view's lifetime.
 */
package app.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarinor.recowgnize_livestock.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;

import app.livestock.LivestockDatabaseHelper;
import ui.DialogHealthBinding;

public class MassMedicationDialog extends DialogFragment {

    public DialogHealthBinding binding;
    public long[] animalIds;
    public LivestockDatabaseHelper store;
    public AnimalHealthCallback listener;
    public String medicationName;
    /**
     * Holds the treatment date written on every record; the save listener turns it into
     * year-month-day text with isoFormat.
     */
    public final Calendar calendar = Calendar.getInstance();
    public final SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogHealthBinding.inflate(inflater, container);
        store = new LivestockDatabaseHelper(requireContext());

        ((TextInputEditText) binding.dateInput).setText(displayFormat.format(calendar.getTime()));
        ((TextInputEditText) binding.dateInput).setOnClickListener(new MassMedicationClickListener(this, 1));

        Currency currency = LivestockDatabaseHelper.getCurrencyFormat(requireContext()).getCurrency();
        // Falls back to "KES" when the configured format carries no currency.
        String currencySymbol = (currency != null) ? currency.getSymbol() : "KES";
        ViewParent parent = ((TextInputEditText) binding.costInput).getParent();
        if (parent != null) {
            // The edit text sits in an inner frame of its TextInputLayout, hence the grandparent
            // check; with other nesting the prefix is skipped.
            ViewParent grandParent = parent.getParent();
            if (grandParent instanceof TextInputLayout) {
                ((TextInputLayout) grandParent).setPrefixText(currencySymbol + " ");
            }
        }

        // Define the title using the placeholder construct in R.string.mass_medication_header
        if (animalIds != null) {
            ((LinearLayout) binding.root).findViewWithTag("dialog_title");
            // The title is found by position, as the root's second child, and replaced only if it
            // is a TextView. With a medication name and 4 ids, the header string is formatted with
            // that name and 4. A null medicationName is passed through as is.
            View titleView = ((LinearLayout) binding.root).getChildAt(1);
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(getString(R.string.mass_medication_header, medicationName, animalIds.length));
            }
        }

        ((MaterialButton) binding.saveButton).setOnClickListener(new MassMedicationClickListener(this, 0));

        return (LinearLayout) binding.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
