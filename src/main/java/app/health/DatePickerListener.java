/*
 * Writes a picked day into a shared one-element array as year-month-day and shows it on the sale
 * date button. AnimalOptionClickListener calls onDateSet directly with today's fields to give the
 * sheet a starting value, passing a null DatePicker.
 */
package app.health;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.button.MaterialButton;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalsFragment;

import java.util.Locale;

/**
 * Sale date of the sell sheet: kept in values[0] and shown on the button.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final AnimalsFragment fragment;
    public final String[] values;
    public final MaterialButton button;

    public DatePickerListener(AnimalsFragment fragment, String[] values, MaterialButton button) {
        this.fragment = fragment;
        this.values = values;
        this.button = button;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Calendar and DatePicker months start at 0, hence month + 1; for example month 0 and day
        // 5 give "-01-05" after the year. Locale.US keeps the digits ASCII whatever the device
        // language.
        values[0] = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day);
        button.setText(fragment.getString(R.string.label_sale_date, values[0]));
    }
}
