// Stands for androidx.appcompat.app.AlertDialog.Builder under another name.
package dialog;

import android.content.Context;

public class AlertDialogBuilder extends alert.AlertDialogBuilder {
    public AlertDialogBuilder(Context context) {
        super(new AlertParams(context));
    }
}
