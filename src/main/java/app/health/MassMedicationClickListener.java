/*
 * Handles the two controls of MassMedicationDialog by action code. Code 0 validates the form and
 * writes one identical health record for each selected animal, while any other code opens a date
 * picker seeded from the dialog's calendar. All inputs come from the dialog's public fields at
 * click time.
 */
package app.health;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.quarinor.recowgnize_livestock.R;

public final class MassMedicationClickListener implements View.OnClickListener {

    public final int action;
    public final MassMedicationDialog dialog;

    public MassMedicationClickListener(MassMedicationDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The click is ignored without a message once the view is destroyed (binding
                // cleared) or when no animals were passed.
                if (dialog.binding == null || dialog.animalIds == null || dialog.animalIds.length == 0) return;

                String diagnosis = ((TextInputEditText) dialog.binding.diagnosisInput).getText().toString().trim();
                String treatment = ((TextInputEditText) dialog.binding.treatmentInput).getText().toString().trim();
                String costStr = ((TextInputEditText) dialog.binding.costInput).getText().toString().trim();
                String dateStr = dialog.isoFormat.format(dialog.calendar.getTime());

                if (diagnosis.isEmpty() || treatment.isEmpty()) {
                    Toast.makeText(dialog.getContext(), R.string.fill_in_medical_details_toast, Toast.LENGTH_SHORT).show();
                    return;
                }

                // An empty cost field means 0.0 and "12.5" parses to 12.5; text Double cannot
                // parse marks the field with an error and nothing is saved.
                double cost = 0.0;
                try {
                    if (!costStr.isEmpty()) cost = Double.parseDouble(costStr);
                } catch (NumberFormatException e) {
                    ((TextInputEditText) dialog.binding.costInput).setError("Invalid number");
                    return;
                }

                int successCount = 0;
                // Each id is inserted on its own, so one failure does not stop the rest, and an id
                // listed twice yields two records.
                for (long id : dialog.animalIds) {
                    if (dialog.store.insertHealthRecord(id, dateStr, diagnosis, treatment, cost)) {
                        successCount++;
                    }
                }

                // Any success closes the dialog: with 5 ids and 3 successful inserts the toast
                // reports 3 and the 2 failures go unreported. Only when every insert fails does
                // the dialog stay open with an error toast.
                if (successCount > 0) {
                    // Plurals support: "medicated_success_toast" in resources
                    String toastMsg = dialog.getResources().getQuantityString(R.plurals.medicated_success_toast, successCount, successCount);
                    Toast.makeText(dialog.requireContext(), toastMsg, Toast.LENGTH_SHORT).show();
                    if (dialog.listener != null) dialog.listener.fragment.refreshAnimalList();
                    dialog.dismiss();
                } else {
                    Toast.makeText(dialog.getContext(), dialog.getString(R.string.error_saving_record), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                builder.setTitleText(dialog.getString(R.string.select_treatment_date));
                // The picker opens on the date the dialog currently holds; its confirmation goes
                // to DateTargetHolder, built with code 1 and this dialog.
                builder.setSelection(dialog.calendar.getTimeInMillis());
                MaterialDatePicker<Long> picker = builder.build();
                picker.addOnPositiveButtonClickListener(new DateTargetHolder(1, dialog));
                picker.show(dialog.getParentFragmentManager(), "MASS_HEALTH_DATE");
                break;
        }
    }
}
