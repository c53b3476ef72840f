package app.health;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.quarinor.recowgnize_livestock.ui.animals.HealthHistoryFragment;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Pairs a kind with the screen a picked date goes to: kind 0 an AddHealthDialog, kind 1 a
 * MassMedicationDialog, kind 2 a HealthHistoryFragment.
 */
public final class DateTargetHolder implements MaterialPickerOnPositiveButtonClickListener<Long> {
    public final int kind;
    public final androidx.fragment.app.Fragment target;

    public DateTargetHolder(int kind, androidx.fragment.app.Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The picker gives midnight UTC of the chosen day; the day is read in UTC so it never shifts.
     */
    @Override
    public void onPositiveButtonClick(Long selection) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.setTimeInMillis(selection);
        switch (kind) {
            case 0: {
                AddHealthDialog dialog = (AddHealthDialog) target;
                dialog.calendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                if (dialog.binding != null) dialog.binding.dateInput.setText(dialog.displayFormat.format(dialog.calendar.getTime()));
                break;
            }
            case 1: {
                MassMedicationDialog dialog = (MassMedicationDialog) target;
                dialog.calendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                if (dialog.binding != null) dialog.binding.dateInput.setText(dialog.displayFormat.format(dialog.calendar.getTime()));
                break;
            }
            default: {
                HealthHistoryFragment fragment = (HealthHistoryFragment) target;
                // The same yyyy-MM form that strftime('%Y-%m', date) gives in the query.
                fragment.monthFilter = String.format(Locale.US, "%d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
                fragment.refreshRecords();
                break;
            }
        }
    }
}
