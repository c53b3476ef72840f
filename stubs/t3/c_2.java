// Stands for TextInputLayout's clear-text end icon delegate (internal, R8-merged); nothing the app does reaches it.
package t3;

import android.widget.EditText;

public class c_2 {
    public EditText i;

    public void p() {}
}
