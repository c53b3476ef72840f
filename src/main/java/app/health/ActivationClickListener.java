/*
 * Handles taps on the activation screen's buttons. Each button gets its own instance, and the
 * action number is fixed when the instance is built. Action 0 checks the typed key and sends it,
 * with the device's Android ID, in a Volley request whose success and error callbacks drive the
 * screen from then on. Actions 1 and 2 open fixed web pages, action 3 opens a mail chooser, and
 * any other number shows an uninstall warning dialog whose buttons ActivationDialogListener
 * handles.
 */
package app.health;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.ActivationActivity;

import alert.AlertController;
import alert.AlertDialog2;
import alert.AlertDialogBuilder;
import alert.AlertParams;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class ActivationClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 activates, 1 and 2 open web pages, 3 opens support mail, and
     * anything else opens the uninstall dialog.
     */
    public final int action;
    public final ActivationActivity activity;

    public ActivationClickListener(ActivationActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ActivationActivity activity = this.activity;
                String key = activity.keyInput.getText().toString().trim();
                // A complete key from the watcher is 21 characters with dashes, so a shorter one
                // is rejected here without any network call; for example, "ABCDE-FGH" gets the
                // format error.
                if (key.length() < 21) {
                    activity.keyLayout.setError(activity.getString(R.string.invalid_activation_key_format));
                } else {
                    // 0 is View.VISIBLE. Disabling the button stops a second request while this
                    // one is pending; CallbackAdapter.onErrorResponse enables it again and hides
                    // the progress bar.
                    activity.progressBar.setVisibility(0);
                    activity.activateButton.setEnabled(false);
                    activity.keyLayout.setError(null);
                    // The ANDROID_ID secure setting goes into the request as its fourth argument,
                    // next to the key.
                    String deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                    Context applicationContext = activity.getApplicationContext();
                    // A new queue is built on every tap, with its disk cache in a "volley" folder
                    // under the app's cache directory; start() launches the dispatchers that
                    // process the request added below.
                    RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(applicationContext.getCacheDir(), "volley")),
                            new BasicNetwork(new HurlStack()));
                    queue.start();
                    // OperationCancelListener receives the activity and the key and activates only
                    // on an approved answer; CallbackAdapter, holding the activity, shows the
                    // refusal when the request fails.
                    ActivationRequest request = new ActivationRequest(new OperationCancelListener(activity, key), new CallbackAdapter(activity), key, deviceId);
                    queue.add(request);
                }
                return;
            }
            case 1: {
                Context context = this.activity;
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://vendor.example/apps/ReCOWgnize/payment-mpesa-instructions")));
                return;
            }
            case 2: {
                Context context = this.activity;
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.paypal.com/ncp/payment/PAYMENT_LINK_ID")));
                return;
            }
            // A SENDTO intent with a bare mailto: URI limits the chooser to mail apps; the extras
            // carry the recipient, subject and body.
            case 3: {
                Context context = this.activity;
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.recowgnize_support_subject));
                intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.recowgnize_support_msg1));
                try {
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.mail_client_selector)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, context.getString(R.string.no_mail_clients_available), 0).show();
                }
                return;
            }
            // Any action number other than 0 to 3 lands here.
            default: {
                ActivationActivity activity = this.activity;
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                String title = activity.getString(R.string.app_uninstall_warning_title);
                AlertParams params = (AlertParams) builder.params;
                params.title = title;
                params.message = activity.getString(R.string.app_uninstall_warning_msg);
                String uninstallText = activity.getString(R.string.uninstall_positive_btn_text);
                // Uninstall (action 0) closes the whole app, and contact support (action 1) opens
                // a support mail; see ActivationDialogListener.
                ActivationDialogListener uninstallListener = new ActivationDialogListener(activity, 0);
                params.positiveButtonText = uninstallText;
                params.positiveButtonListener = uninstallListener;
                String supportText = activity.getString(R.string.contact_support);
                ActivationDialogListener supportListener = new ActivationDialogListener(activity, 1);
                params.negativeButtonText = supportText;
                params.negativeButtonListener = supportListener;
                // The neutral cancel button has no listener, so tapping it only dismisses the
                // dialog.
                params.neutralButtonText = params.context.getText(R.string.btn_cancel);
                AlertDialog2 dialog = builder.create();
                dialog.show();
                AlertController alert = dialog.alert;
                // The colours are set after show(), on the buttons held by the dialog's
                // controller; -65536 is the ARGB value 0xFFFF0000, opaque red.
                alert.positiveButton.setTextColor(-65536);
                alert.negativeButton.setTextColor(Color.parseColor("#2E7D32"));
                return;
            }
        }
    }
}
