/*
 * Handles the buttons of the uninstall warning dialog built by ActivationClickListener. The action
 * is fixed at construction and the which argument is ignored. Action 0 closes the app, action 1
 * opens a support mail chooser, and any other value returns to MainActivity.
 */
package app.health;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quarinor.recowgnize_livestock.MainActivity;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.ActivationActivity;

public final class ActivationDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ActivationActivity activity;

    public ActivationDialogListener(ActivationActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivationActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // finishAffinity() finishes this activity and the ones below it in the task that
                // share its affinity; finishAndRemoveTask() then also drops the task from the
                // recent apps list.
                activity.finishAffinity();
                activity.finishAndRemoveTask();
                return;
            case 1: {
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.recowgnize_support_subject));
                intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.recowgnize_support_msg2));
                // This mail uses the second support message text, unlike the support button on the
                // activation screen itself.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.action_send_email)));
                return;
            }
            default:
                // MainActivity is started first, and then the activation screen is finished so
                // that Back does not return to it.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
        }
    }
}
