/*
 * Opens a date picker from a button on the animals screen, starting at the date held in the given
 * calendar. The chosen date goes to a DatePickerListener built with the same fragment, string
 * array and button.
 */
package app.health;

import android.app.DatePickerDialog;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalsFragment;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    public final AnimalsFragment fragment;
    public final String[] values;
    public final MaterialButton button;
    public final Calendar calendar;

    public DatePickerClickListener(AnimalsFragment animalsFragment, String[] strArr, MaterialButton materialButton, Calendar calendar) {
        this.fragment = animalsFragment;
        this.values = strArr;
        this.button = materialButton;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View view) {
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The month is zero-based in
        // both Calendar and DatePickerDialog, so it passes through unchanged.
        new DatePickerDialog(this.fragment.requireContext(), new DatePickerListener(this.fragment, this.values, this.button), this.calendar.get(1), this.calendar.get(2), this.calendar.get(5)).show();
    }
}
