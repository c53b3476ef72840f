/*
 * Runs a license activation screen whose state lives in the "recowgnize_prefs" store under
 * "is_activated" and "activation_key". onCreate binds the views, opens the store, restores the
 * locked look if the flag is set, then attaches a key watcher and click listeners. activate writes
 * both keys, calls refreshActivationState to lock the form, and then builds and shows a dialog.
 * refreshActivationState reads prefs and the bound views, so it works only after onCreate has set
 * them.
 */
package com.quarinor.recowgnize_livestock.ui.animals;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarinor.recowgnize_livestock.R;

import g.d_2;
import g.h;
import g.l_2;

import h5.a_2;

public class ActivationActivity extends l_2 {

    /**
     * The activate button's listener gets this mode value, and the payment, support and uninstall
     * buttons get 1 to 4 on the same listener class.
     */
    public static final int DEFAULT_STATE = 0;
    public MaterialButton activateButton;
    public TextInputLayout keyLayout;
    public TextInputEditText keyInput;
    public MaterialButton mpesaButton;
    public MaterialButton paypalButton;
    public MaterialButton supportButton;
    public android.content.SharedPreferences prefs;
    public ProgressBar progressBar;
    public MaterialButton uninstallButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);

        // 1. Initialize Views
        keyLayout = findViewById(R.id.til_activation_key);
        keyInput = findViewById(R.id.et_activation_key);
        activateButton = findViewById(R.id.btn_activate);
        mpesaButton = findViewById(R.id.btnMpesa);
        paypalButton = findViewById(R.id.btnPaypal);
        supportButton = findViewById(R.id.btnSupport);
        uninstallButton = findViewById(R.id.btnUninstall);

        progressBar = findViewById(R.id.progress_bar);
        // prefs must be assigned before the next call, which reads it at once; swapping these
        // lines would throw a NullPointerException.
        prefs = getSharedPreferences("recowgnize_prefs", MODE_PRIVATE);

        // This runs before any listener is attached, so a relaunch after activation opens with the
        // form already locked.
        refreshActivationState();

        // 2. Input Validation Listener
        keyInput.addTextChangedListener(new app.health.ActivationKeyWatcher(this));

        // 3. Main Activate Button Logic
        activateButton.setOnClickListener(new app.health.ActivationClickListener(this, DEFAULT_STATE));

        // 4. External Payment Links
        mpesaButton.setOnClickListener(new app.health.ActivationClickListener(this, 1));

        paypalButton.setOnClickListener(new app.health.ActivationClickListener(this, 2));

        // Only these two buttons are null-checked, so a layout without them still loads, while a
        // missing mpesa or paypal button would throw.
        if (supportButton != null)
            supportButton.setOnClickListener(new app.health.ActivationClickListener(this, 3));


        if (uninstallButton != null)
            uninstallButton.setOnClickListener(new app.health.ActivationClickListener(this, 4));

    }

    /**
     * This only ever locks the form; when the flag is false or absent nothing changes, so views
     * keep their layout state.
     */
    public final void refreshActivationState() {
        boolean isActivated = prefs.getBoolean("is_activated", false);

        if (isActivated) {
            String savedKey = prefs.getString("activation_key", "");
            keyInput.setText(savedKey);
            keyInput.setEnabled(false);
            // Disabling alone still lets the field take focus, so focus is turned off as well to
            // keep the saved key read-only.
            keyInput.setFocusable(false);

            activateButton.setEnabled(false);
            activateButton.setText(getString(R.string.verified_pro_text));
            activateButton.setBackgroundTintList(ColorStateList.valueOf(a_2.u(ActivationActivity.this, R.color.teal_700)));

            keyLayout.setEndIconDrawable(android.R.drawable.checkbox_on_background);
            keyLayout.setEndIconVisible(true);
            keyLayout.setHelperText(getString(R.string.license_active));
        }
    }


    public final void activate(String key) {
        // 5. Save state
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_activated", true);
        editor.putString("activation_key", key);
        // apply updates the in-memory values at once, so the refresh right after already reads the
        // flag as true.
        editor.apply();

        // 6. Refresh UI
        refreshActivationState();

        // Success feedback dialog
        h builder = new h(this);
        builder.e(R.string.success_msg);
        String message = getString(R.string.recowgnize_activated_welcome_msg);
        d_2 params = (d_2) builder.b;
        params.f = message;
        String buttonText = getString(R.string.recowgnize_activated_go_home_btn_text);
        app.health.ActivationDialogListener listener = new app.health.ActivationDialogListener(this, 2);
        params.g = buttonText;
        params.h = listener;
        builder.f();
    }
}
