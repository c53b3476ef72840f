/*
 * Dialog for entering one health record for a single animal. The caller sets animalId and listener
 * on the public fields before showing it. onCreateView seeds the date field with today and puts a
 * currency prefix on the cost field. It then hands clicks on the date and save controls to
 * HealthRecordClickListener with actions 1 and 0, which receives this dialog and so can reach its
 * calendar and formats.
 */
package app.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;

import app.livestock.LivestockDatabaseHelper;
import ui.DialogHealthBinding;

public class AddHealthDialog extends DialogFragment {

    public DialogHealthBinding binding;
    public long animalId;
    public LivestockDatabaseHelper store;
    public ShareAnimalMenuListener listener;
    /**
     * Holds the chosen date: displayFormat renders it for the date field and isoFormat as
     * year-month-day text.
     */
    public final Calendar calendar = Calendar.getInstance();
    public final SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    public final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup Binding
        binding = DialogHealthBinding.inflate(inflater, container);
        store = new LivestockDatabaseHelper(requireContext());

        // Initialize date
        ((TextInputEditText) binding.dateInput).setText(displayFormat.format(calendar.getTime()));
        ((TextInputEditText) binding.dateInput).setOnClickListener(new HealthRecordClickListener(this, 1));

        // Setup currency prefix
        Currency currency = LivestockDatabaseHelper.getCurrencyFormat(requireContext()).getCurrency();
        // getCurrency can return null, and then the prefix falls back to "KES "; a format whose
        // currency symbol is "$" gives "$ ".
        String currencySymbol = (currency != null) ? currency.getSymbol() : "KES";
        // TextInputLayout wraps its edit text in an inner frame, so the layout is the grandparent;
        // with any other nesting no prefix is set.
        ViewParent parent = ((TextInputEditText) binding.costInput).getParent();
        if (parent != null) {
            ViewParent grandParent = parent.getParent();
            if (grandParent instanceof TextInputLayout) {
                ((TextInputLayout) grandParent).setPrefixText(currencySymbol + " ");
            }
        }

        // Setup button listeners
        ((MaterialButton) binding.saveButton).setOnClickListener(new HealthRecordClickListener(this, 0));

        return (LinearLayout) binding.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the inflated views are not held once the view tree is gone; code that reads
        // binding afterwards must check it for null.
        binding = null;
    }
}
