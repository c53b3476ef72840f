/*
 * Saves the user's theme choice and switches the app's night mode at once.
 */
package e4;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.settings.SettingsFragment;

/**
 * Theme radio of Settings: light, dark or follow the system; saved as selected_theme_mode and
 * applied at once.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public RadioCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the light and dark buttons, including the system button, keeps
        // the follow-system default.
        int mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        if (checkedId == R.id.radioLight) {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if (checkedId == R.id.radioDark) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
        }
        // Written before setDefaultNightMode, which may recreate running activities, so the stored
        // mode is already in place when they restart.
        fragment.prefs.edit().putInt("selected_theme_mode", mode).apply();
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
