// Stands for com.google.android.material.datepicker.MaterialDatePicker under its short name:
// n0 = the positive-button listeners, b0 = show.
package com.google.android.material.datepicker;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashSet;

public final class w_2 {
    public final MaterialDatePicker<Long> picker;
    public final LinkedHashSet<MaterialPickerOnPositiveButtonClickListener<? super Long>> n0 = new LinkedHashSet<>();

    public w_2(MaterialDatePicker<Long> picker) {
        this.picker = picker;
    }

    public void b0(FragmentManager manager, String tag) {
        for (MaterialPickerOnPositiveButtonClickListener<? super Long> listener : n0) picker.addOnPositiveButtonClickListener(listener);
        picker.show(manager, tag);
    }
}
