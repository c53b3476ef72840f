/*
 * Opens a DatePickerDialog preset to the day held in this listener's fields. The picked day goes
 * to a DateSetListener of kind 2 bound to the same RecordSaleFragment.
 */
package app.health;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * Opens a DatePickerDialog at the given day; DateSetListener kind 2 shows the picked sale date.
 */
public final class SaleDateClickListener implements View.OnClickListener {
    public final RecordSaleFragment fragment;
    public final int year;
    /**
     * Zero-based, as DatePickerDialog expects, so January is 0.
     */
    public final int month;
    public final int day;

    public SaleDateClickListener(RecordSaleFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        new DatePickerDialog(fragment.requireContext(), new DateSetListener(2, fragment), year, month, day).show();
    }
}
