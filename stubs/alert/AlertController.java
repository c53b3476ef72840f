// Stands for androidx.appcompat.app.AlertController under another name: the dialog's buttons.
package alert;

import android.widget.Button;

public class AlertController {
    public Button positiveButton, negativeButton;
}
