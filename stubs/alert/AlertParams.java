// Stands for androidx.appcompat.app.AlertController.AlertParams under another name: what a builder sets before create().
package alert;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class AlertParams {
    public final Context context;
    public CharSequence title, message, positiveButtonText, negativeButtonText, neutralButtonText;
    public DialogInterface.OnClickListener positiveButtonListener, negativeButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }

    public void apply(AlertDialog.Builder builder) {
        if (title != null) builder.setTitle(title);
        if (message != null) builder.setMessage(message);
        if (positiveButtonText != null) builder.setPositiveButton(positiveButtonText, positiveButtonListener);
        if (negativeButtonText != null) builder.setNegativeButton(negativeButtonText, negativeButtonListener);
        // The neutral button always gets a null listener here, while the public AlertParams passes
        // on its own.
        if (neutralButtonText != null) builder.setNeutralButton(neutralButtonText, null);
    }
}
