// Stands for androidx.appcompat.app.AlertDialog.Builder under its short name; b holds the params.
package g;

import android.content.Context;

import alert.AlertDialog2;
import alert.AlertDialogBuilder;

public class h extends AlertDialogBuilder {
    public final d_2 b;

    public h(Context context) {
        this(new d_2(context));
    }

    private h(d_2 params) {
        super(params);
        b = params;
    }

    /** setTitle */
    public final void e(int titleId) {
        b.d = b.a.getText(titleId);
    }

    /** show */
    public final AlertDialog2 f() {
        return show();
    }
}
