// Stands for TextInputLayout's password-toggle end icon delegate (internal, R8-merged); nothing the app does reaches it.
package t3;

import android.widget.EditText;

public class u_2 {
    public EditText f;

    public void p() {}
}
