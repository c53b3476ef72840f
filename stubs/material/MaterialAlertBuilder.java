// Stands for com.google.android.material.dialog.MaterialAlertDialogBuilder under another name.
package material;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import alert.AlertDialogBuilder;

public class MaterialAlertBuilder extends AlertDialogBuilder {
    public MaterialAlertBuilder(Context context) {
        super(context);
    }

    @Override
    protected AlertDialog.Builder newBuilder() {
        return new MaterialAlertDialogBuilder(params.context);
    }

    public void setDefaultTitle() {
        params.title = params.context.getText(android.R.string.dialog_alert_title);
    }

    public void setConfirmButton(DialogInterface.OnClickListener listener) {
        params.positiveButtonText = params.context.getText(android.R.string.ok);
        params.positiveButtonListener = listener;
    }

    public void setCancelButton() {
        params.negativeButtonText = params.context.getText(android.R.string.cancel);
        params.negativeButtonListener = null;
    }

    public void showDialog() {
        show();
    }
}
