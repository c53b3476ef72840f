/*
 * Writes a date picked in a DatePickerDialog into one of three fields by kind: 0 is the sale date
 * and 1 the acquisition date of an AddAnimalFragment. Any other kind sets the sale date of a
 * RecordSaleFragment. Each branch stores a yyyy-MM-dd string on the fragment and shows it in the
 * matching view.
 */
package app.health;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AddAnimalFragment;

import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final int kind;
    public final androidx.fragment.app.Fragment target;

    public DateSetListener(int kind, androidx.fragment.app.Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String selectedDate;
        switch (this.kind) {
            case 0:
                AddAnimalFragment fragmentKindZero = (AddAnimalFragment) target;
                // The picker's month is zero-based, so month + 1 is written: month 0 becomes 01,
                // and day 5 becomes 05.
                selectedDate = fragmentKindZero.saleDate = String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, day);
                fragmentKindZero.binding.etSaleDate.setText(selectedDate);
                break;
            case 1:
                AddAnimalFragment fragmentKindOne = (AddAnimalFragment) target;
                selectedDate = fragmentKindOne.acquisitionDate = String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, day);
                fragmentKindOne.binding.etAcquisitionDate.setText(selectedDate);
                break;
            default:
                RecordSaleFragment fragmentKindTwo = (RecordSaleFragment) target;
                // String.format without a Locale uses the default format locale, the same call
                // RecordSaleFragment uses for its starting date, so both values share one form.
                selectedDate = fragmentKindTwo.saleDate = String.format("%d-%02d-%02d", year, month + 1, day);
                fragmentKindTwo.binding.btnSaleDate.setText(fragmentKindTwo.getString(R.string.label_sale_date, selectedDate));
                break;
        }
    }
}
