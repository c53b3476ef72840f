// Stands for androidx.appcompat.app.AlertController.AlertParams under another name.
package dialog;

import android.content.Context;

public class AlertParams extends alert.AlertParams {
    public AlertParams(Context context) {
        super(context);
    }
}
