// Stands for com.google.android.material.bottomsheet.BottomSheetDialog under its short name.
package w2;

import android.content.Context;

public class e_2 extends bottomsheet.BottomSheetDialog {
    public e_2(Context context) {
        super(context);
    }
}
