// Stands for com.google.android.material.bottomsheet.BottomSheetDialog under another name.
package bottomsheet;

import android.content.Context;

public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public BottomSheetDialog(Context context) {
        super(context);
    }
}
