// Stands for com.google.android.material.datepicker.MaterialDatePicker.Builder under its short name:
// c title text id, d title text, e selection, a() = build().
package com.google.android.material.datepicker;

public final class v_2 {
    public final DateSelector<Long> selector;
    public int c;
    public CharSequence d;
    public Long e;

    public v_2(DateSelector<Long> selector) {
        this.selector = selector;
    }

    public w_2 a() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.customDatePicker(selector);
        if (c != 0) builder.setTitleText(c);
        if (d != null) builder.setTitleText(d);
        if (e != null) builder.setSelection(e);
        return new w_2(builder.build());
    }
}
