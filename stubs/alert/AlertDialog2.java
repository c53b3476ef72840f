// Stands for androidx.appcompat.app.AlertDialog under another name; alert holds its buttons once shown.
package alert;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class AlertDialog2 {
    public final AlertDialog dialog;
    public final AlertController alert = new AlertController();

    public AlertDialog2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
        alert.positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        alert.negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    }
}
