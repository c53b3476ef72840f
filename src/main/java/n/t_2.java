package n;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout_dialog_record_sale, built by RecordSaleFragment: a root, b confirm
 * button, c sale-date button, d buyer, e notes, f price.
 */
public final class t_2 implements ViewBinding {
    public final LinearLayout a;
    public final MaterialButton b;
    public final MaterialButton c;
    public final TextInputEditText d;
    public final TextInputEditText e;
    public final TextInputEditText f;

    public t_2(LinearLayout a, MaterialButton b, MaterialButton c, TextInputEditText d, TextInputEditText e,
            TextInputEditText f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public LinearLayout getRoot() {
        return a;
    }
}
