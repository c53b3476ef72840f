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
import core.CacheConfig;
import network.HttpNetwork;
import pool.BufferPool;
import volley.CacheDispatcher;
import volley.NetworkDispatcher;
import volley.RequestQueue;

/**
 * Handles the activation screen's buttons. action 0 submits the key, 1 and 2 open payment pages, 3
 * emails support, and any other value opens the uninstall warning.
 */
public final class ActivationClickListener implements View.OnClickListener {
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
                // 21 is the length of a fully dashed key as ActivationKeyWatcher formats it.
                // Shorter input stops here before any network work starts.
                if (key.length() < 21) {
                    activity.keyLayout.setError(activity.getString(R.string.invalid_activation_key_format));
                } else {
                    // The progress bar is shown and the button disabled so a second tap can't
                    // queue a duplicate request while this one runs.
                    activity.progressBar.setVisibility(0);
                    activity.activateButton.setEnabled(false);
                    activity.keyLayout.setError(null);
                    // The device's android_id is sent along with the key.
                    String deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                    CacheConfig network = new CacheConfig(new BufferPool(25));
                    Context applicationContext = activity.getApplicationContext();
                    CacheConfig cacheDirectory = new CacheConfig(applicationContext, 16, false);
                    // A new queue is built on every valid tap, so requests are not shared between
                    // attempts.
                    RequestQueue queue = new RequestQueue(new HttpNetwork(cacheDirectory), network);
                    // Stop any running dispatchers, then start fresh ones
                    CacheDispatcher cacheDispatcher = queue.cacheDispatcher;
                    if (cacheDispatcher != null) {
                        cacheDispatcher.quit = true;
                        cacheDispatcher.interrupt();
                    }
                    for (NetworkDispatcher dispatcher : queue.networkDispatchers) {
                        if (dispatcher != null) {
                            dispatcher.quit = true;
                            dispatcher.interrupt();
                        }
                    }
                    (queue.cacheDispatcher = new CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery)).start();
                    for (int i = 0; i < queue.networkDispatchers.length; i++) {
                        NetworkDispatcher dispatcher = new NetworkDispatcher(queue.networkQueue, queue.network, queue.cache, queue.delivery);
                        queue.networkDispatchers[i] = dispatcher;
                        dispatcher.start();
                    }
                    ActivationRequest request = new ActivationRequest(new OperationCancelListener(activity, key), new CallbackAdapter(activity), key, deviceId);
                    request.requestQueue = queue;
                    synchronized (queue.currentRequests) {
                        queue.currentRequests.add(request);
                    }
                    // The sequence number is taken after the request is registered in
                    // currentRequests, which keeps numbering in the order requests were added.
                    request.sequence = queue.sequenceGenerator.incrementAndGet();
                    request.addMarker("add-to-queue");
                    queue.sendQueuedEvent();
                    // Requests not marked cacheable skip the cache dispatcher and go straight to
                    // the network queue.
                    if (!request.shouldCache) {
                        queue.networkQueue.add(request);
                    } else {
                        queue.cacheQueue.add(request);
                    }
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
            case 3: {
                Context context = this.activity;
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.recowgnize_support_subject));
                intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.recowgnize_support_msg1));
                // With no mail client installed, the chooser launch throws, and a short toast is
                // shown instead.
                try {
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.mail_client_selector)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, context.getString(R.string.no_mail_clients_available), 0).show();
                }
                return;
            }
            default: {
                ActivationActivity activity = this.activity;
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                String title = activity.getString(R.string.app_uninstall_warning_title);
                AlertParams params = (AlertParams) builder.params;
                params.title = title;
                params.message = activity.getString(R.string.app_uninstall_warning_msg);
                String uninstallText = activity.getString(R.string.uninstall_positive_btn_text);
                ActivationDialogListener uninstallListener = new ActivationDialogListener(activity, 0);
                params.positiveButtonText = uninstallText;
                params.positiveButtonListener = uninstallListener;
                String supportText = activity.getString(R.string.contact_support);
                ActivationDialogListener supportListener = new ActivationDialogListener(activity, 1);
                params.negativeButtonText = supportText;
                params.negativeButtonListener = supportListener;
                params.neutralButtonText = params.context.getText(R.string.btn_cancel);
                AlertDialog2 dialog = builder.create();
                dialog.show();
                AlertController alert = dialog.alert;
                // -65536 is opaque red (0xFFFF0000), used for the destructive uninstall button.
                alert.positiveButton.setTextColor(-65536);
                alert.negativeButton.setTextColor(Color.parseColor("#2E7D32"));
                return;
            }
        }
    }
}
