/*
 * Reformats the activation key field as the user types. It strips every dash and puts them back
 * before the 6th, 9th, 12th and 15th key characters. It enables the activate button only at the
 * full formatted length and clears any earlier error.
 */
package app.health;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarinor.recowgnize_livestock.ui.animals.ActivationActivity;

public final class ActivationKeyWatcher implements TextWatcher {
    /**
     * Set while the watcher rewrites the field itself, because setText() fires onTextChanged again
     * and would otherwise recurse.
     */
    public boolean isUpdating = false;
    public final ActivationActivity activity;

    public ActivationKeyWatcher(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (this.isUpdating) {
            return;
        }
        this.isUpdating = true;
        String replace = charSequence.toString().replace("-", "");
        StringBuilder sb = new StringBuilder();
        // Re-insert the dashes that split the key into its groups
        for (int i4 = 0; i4 < replace.length(); i4++) {
            // Example: "ABCDEFGHIJKLMNOPQ" (17 characters) becomes "ABCDE-FGH-IJK-LMN-OPQ" (21
            // characters).
            if (i4 == 5 || i4 == 8 || i4 == 11 || i4 == 14) {
                sb.append("-");
            }
            sb.append(replace.charAt(i4));
        }
        this.activity.keyInput.setText(sb.toString());
        // Moves the cursor after the last character of the rewritten text.
        this.activity.keyInput.setSelection(sb.length());
        this.isUpdating = false;
        // Only exactly 21 characters, meaning 17 key characters plus four dashes, enable the
        // button; a longer key disables it again.
        this.activity.activateButton.setEnabled(sb.length() == 21);
        this.activity.keyLayout.setError(null);
    }
}
