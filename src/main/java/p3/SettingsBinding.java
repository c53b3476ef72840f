package p3;

import android.view.View;

/**
 * View binding of fragment_settings; SettingsFragment looks the views up and fills the fields.
 */
public final class SettingsBinding {
    public final int kind;
    public View btnActivate;
    public View btnBackup;
    public View btnRestore;
    public View layoutSpinnerLanguage;
    public View radioDark;
    public View radioLight;
    public View radioSystem;
    public View spinnerCurrency;
    public View spinnerLanguage;
    public View switchWatermark;
    public View tvVersion;
    public View themeRadioGroup;

    public SettingsBinding(int kind) {
        this.kind = kind;
    }
}
