// Stands for com.google.android.material.datepicker.SingleDateSelector under its short name.
package com.google.android.material.datepicker;

public class f0_2 extends SingleDateSelector {
}
