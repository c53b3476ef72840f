// Stands for androidx.appcompat.app.AlertController.AlertParams under its short name.
package g;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class d_2 extends alert.AlertParams {
    /** a context, d title, f message, g/h positive text and listener, i/j negative, q view. */
    public final Context a;
    public CharSequence d, f, g, i;
    public DialogInterface.OnClickListener h, j;
    public View q;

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
        negativeButtonText = i;
        negativeButtonListener = j;
        view = q;
        super.apply(builder);
    }
}
