// Stands for androidx.appcompat.app.AlertController.AlertParams under its short name.
package g;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class d_2 extends alert.AlertParams {
    /** a context, d title, f message, g/h positive text and listener. */
    public final Context a;
    public CharSequence d, f, g;
    public DialogInterface.OnClickListener h;

    public d_2(Context context) {
        super(context);
        a = context;
    }

    @Override
    public void apply(AlertDialog.Builder builder) {
        title = d;
        message = f;
        positiveButtonText = g;
        positiveButtonListener = h;
        super.apply(builder);
    }
}
