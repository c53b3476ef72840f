// Stands for androidx.appcompat.app.AlertDialog.Builder under another name; params are applied at create().
package alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogBuilder {
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        this(new AlertParams(context));
    }

    protected AlertDialogBuilder(AlertParams params) {
        this.params = params;
    }

    protected AlertDialog.Builder newBuilder() {
        return new AlertDialog.Builder(params.context);
    }

    /**
     * Returns a wrapper around the AlertDialog, where the public Builder returns the dialog
     * itself.
     */
    public AlertDialog2 create() {
        AlertDialog.Builder builder = newBuilder();
        params.apply(builder);
        return new AlertDialog2(builder.create());
    }

    public AlertDialog2 show() {
        AlertDialog2 dialog = create();
        dialog.show();
        return dialog;
    }
}
