/*
 * Serves two buttons of an AddHealthDialog. Kind 0 validates the diagnosis, treatment and cost and
 * saves a health record, and any other kind opens a picker for the treatment date. The picker's
 * result goes through DateTargetHolder kind 0 into the dialog's calendar. The save branch formats
 * that same calendar, so the date last picked is the one stored.
 */
package app.health;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.quarinor.recowgnize_livestock.R;

import app.livestock.LivestockDatabaseHelper;

import java.util.Currency;

public final class HealthRecordClickListener implements View.OnClickListener {
    public final AddHealthDialog dialog;
    public final int kind;


    public HealthRecordClickListener(AddHealthDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Once binding is null the click does nothing.
                if (dialog.binding != null) {
                    String diagnosis = ((TextInputEditText) dialog.binding.c).getText().toString().trim();
                    String treatment = ((TextInputEditText) dialog.binding.f).getText().toString().trim();
                    String rawPrice = ((TextInputEditText) dialog.binding.d).getText().toString().trim();

                    // Formatted before validation, but only used if the insert is reached.
                    String currentDate = dialog.isoFormat.format(dialog.calendar.getTime());

                    // Diagnosis and treatment are required; the cost is optional.
                    if (diagnosis.isEmpty() || treatment.isEmpty()) {
                        Toast.makeText(dialog.getContext(), R.string.fill_in_medical_details_toast, Toast.LENGTH_SHORT).show();
                    } else {

                        double price;
                        // An empty cost counts as 0.0. Text that doesn't parse marks the cost
                        // field with an error and returns without saving.
                        if (!rawPrice.isEmpty()) {
                            try {
                                price = Double.parseDouble(rawPrice);
                            } catch (NumberFormatException e) {
                                dialog.binding.d.setError(dialog.getString(R.string.enter_valid_treatment_cost));
                                return;
                            }
                        } else {
                            price = 0.0;
                        }
                        Currency currency = LivestockDatabaseHelper.getCurrencyFormat(dialog.requireContext()).getCurrency();
                        // KES is used as the code in the negative-cost message when the format has
                        // no currency.
                        String currCode = currency != null ? currency.getCurrencyCode() : "KES";
                        // A negative cost such as -5 is refused with a toast, while 0 is accepted.
                        if (price < 0.0) {
                            String m = dialog.getString(R.string.cost_cant_be_negative, currCode);
                            Toast.makeText(dialog.getContext(), m, Toast.LENGTH_SHORT).show();

                        } else {
                            boolean success = dialog.store.insertHealthRecord(dialog.animalId, currentDate, diagnosis, treatment, price);
                            // On success the listener's fragment reloads its records before the
                            // dialog closes. A failed insert keeps the dialog open with an error
                            // toast.
                            if (success) {
                                if (dialog.listener != null) {
                                    dialog.listener.fragment.loadHealthRecords();
                                    Toast.makeText(dialog.listener.fragment.getContext(), R.string.toast_health_record_updated, Toast.LENGTH_SHORT).show();
                                }
                                dialog.dismiss();
                            } else
                                Toast.makeText(dialog.getContext(), dialog.getString(R.string.error_saving_record), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                builder.setTitleText(dialog.getString(R.string.select_treatment_date));
                // The picker opens on the dialog's current calendar time rather than today.
                builder.setSelection(dialog.calendar.getTimeInMillis());

                MaterialDatePicker<Long> datePicker = builder.build();

                datePicker.addOnPositiveButtonClickListener(new DateTargetHolder(0, dialog));
                datePicker.show(dialog.getParentFragmentManager(), "HEALTH_DATE_PICKER");
                break;
        }
    }
}
