/*
 * Builds a settings screen and handles its backup and restore results. z inflates the layout and
 * collects its twelve required views into a SettingsBinding. K fills those views from a private
 * SharedPreferences file and attaches listener objects built with this fragment. v zips the
 * livestock database into a chosen document for request 1001, or writes it back from a chosen zip
 * for request 1002. z must run before K, because K reaches every control through binding, and A
 * sets binding back to null.
 */
package com.quarinor.recowgnize_livestock.ui.settings;

import app.health.CheckChangeListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.quarinor.recowgnize_livestock.R;

import e4.ClickListener;
import e4.ItemClickListener;
import e4.RadioCheckListener;

import g.LanguageAdapter;

import g1.v_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import p3.SettingsBinding;

import app.livestock.LanguageOption;

import h5.a_2;

/**
 * Holds the view binding and the preference handle in public fields, shared by the setup in K, the
 * result handling in v and the listener objects that receive this.
 */
public class SettingsFragment extends v_2 {

    /**
     * Null until z finishes and again after A; K casts each member to a concrete widget type, so
     * it relies on z having stored the matching views.
     */
    public SettingsBinding binding;
    /**
     * K assigns the same SharedPreferences object to both names; neither is set before K runs.
     */
    public SharedPreferences prefs, preferences;

    @Override
    public final View z(LayoutInflater inflater, ViewGroup container) {
        // Passing false keeps the inflated tree unattached, so container only supplies layout
        // parameters.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Look up every view of the layout; the id of the first missing one ends up in the error
        int id;
        // The labeled block lets one throw serve all twelve lookups: any break skips the binding
        // code and lands on the throw, while only a complete pass reaches the return inside the
        // block.
        bind: {
            id = R.id.btn_activate;
            MaterialButton btnActivate = (MaterialButton) a_2.s(view, id);
            if (btnActivate == null) break bind;
            id = R.id.btn_backup;
            MaterialButton btnBackup = (MaterialButton) a_2.s(view, id);
            if (btnBackup == null) break bind;
            id = R.id.btn_restore;
            MaterialButton btnRestore = (MaterialButton) a_2.s(view, id);
            if (btnRestore == null) break bind;
            id = R.id.layout_spinner_language;
            TextInputLayout layoutSpinnerLanguage = (TextInputLayout) a_2.s(view, id);
            if (layoutSpinnerLanguage == null) break bind;
            id = R.id.radioDark;
            RadioButton radioDark = (RadioButton) a_2.s(view, id);
            if (radioDark == null) break bind;
            id = R.id.radioLight;
            RadioButton radioLight = (RadioButton) a_2.s(view, id);
            if (radioLight == null) break bind;
            id = R.id.radioSystem;
            RadioButton radioSystem = (RadioButton) a_2.s(view, id);
            if (radioSystem == null) break bind;
            id = R.id.spinner_currency;
            AutoCompleteTextView spinnerCurrency = (AutoCompleteTextView) a_2.s(view, id);
            if (spinnerCurrency == null) break bind;
            id = R.id.spinner_language;
            AutoCompleteTextView spinnerLanguage = (AutoCompleteTextView) a_2.s(view, id);
            if (spinnerLanguage == null) break bind;
            id = R.id.switch_watermark;
            SwitchMaterial switchWatermark = (SwitchMaterial) a_2.s(view, id);
            if (switchWatermark == null) break bind;
            id = R.id.text_settings;
            TextView tvVersion = (TextView) a_2.s(view, id);
            if (tvVersion == null) break bind;
            id = R.id.themeRadioGroup;
            RadioGroup themeRadioGroup = (RadioGroup) a_2.s(view, id);
            if (themeRadioGroup == null) break bind;

            // The root is cast directly, so a layout whose top element is not a NestedScrollView
            // fails with ClassCastException rather than the missing-view error.
            NestedScrollView root = (NestedScrollView) view;
            SettingsBinding settingsBinding = new SettingsBinding(0);
            settingsBinding.btnActivate = btnActivate;
            settingsBinding.btnBackup = btnBackup;
            settingsBinding.btnRestore = btnRestore;
            settingsBinding.layoutSpinnerLanguage = layoutSpinnerLanguage;
            settingsBinding.radioDark = radioDark;
            settingsBinding.radioLight = radioLight;
            settingsBinding.radioSystem = radioSystem;
            settingsBinding.spinnerCurrency = spinnerCurrency;
            settingsBinding.spinnerLanguage = spinnerLanguage;
            settingsBinding.switchWatermark = switchWatermark;
            settingsBinding.tvVersion = tvVersion;
            settingsBinding.themeRadioGroup = themeRadioGroup;
            // binding is replaced only after every lookup has succeeded, so a failing inflate
            // leaves the earlier value untouched.
            binding = settingsBinding;
            return root;
        }
        // For example, if text_settings is absent, id still holds R.id.text_settings and the
        // message ends with its full name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void K(View view) {
        // Every value below is pushed into its control before that control's listener is attached,
        // so restoring saved state here does not fire those listeners.
        preferences = prefs = P().getSharedPreferences("recowgnize_prefs", Context.MODE_PRIVATE);

        // --- WATERMARK SWITCH ---
        boolean isPro = prefs.getBoolean("show_watermark", true);
        ((SwitchMaterial) binding.switchWatermark).setChecked(isPro);

        ((SwitchMaterial) binding.switchWatermark).setOnCheckedChangeListener(new CheckChangeListener(2, this));

        // --- THEME ---
        int currentTheme = prefs.getInt("selected_theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // MODE_NIGHT_NO checks light and MODE_NIGHT_YES checks dark; the default
        // MODE_NIGHT_FOLLOW_SYSTEM and any other stored int, such as MODE_NIGHT_AUTO_BATTERY,
        // check the system button.
        if (currentTheme == AppCompatDelegate.MODE_NIGHT_NO) {
            ((RadioButton) binding.radioLight).setChecked(true);
        } else if (currentTheme == AppCompatDelegate.MODE_NIGHT_YES) {
            ((RadioButton) binding.radioDark).setChecked(true);
        } else {
            ((RadioButton) binding.radioSystem).setChecked(true);
        }

        ((RadioGroup) binding.themeRadioGroup).setOnCheckedChangeListener(new RadioCheckListener(this));

        //  --- CURRENCY DROPDOWN ---
        // A. Load Data
        String[] currencies = l().getStringArray(R.array.currency_options);
        // codes and currencies are read as parallel arrays, where index i of one matches index i
        // of the other; the loop below and ItemClickListener both receive them as a pair.
        String[] codes = l().getStringArray(R.array.currency_codes);

        // B. Setup Adapter
        ArrayAdapter<String> currencyAdapter = new ArrayAdapter<>(P(), android.R.layout.simple_list_item_1, currencies);
        ((AutoCompleteTextView) binding.spinnerCurrency).setAdapter(currencyAdapter);

        // C. Set Current Selection
        // Find which index corresponds to the saved code
        String savedCode = prefs.getString("app_currency_code", "KE");
        // Linear search for the saved code; if codes[3] equals the saved value, currencies[3] goes
        // into the field. When nothing matches, the field keeps whatever text the layout gave it.
        for (int i = 0; i < codes.length; i++) {
            // Passing false to setText fills the field without running the adapter filter, so the
            // dropdown still offers the whole list.
            if (codes[i].equals(savedCode)) {
                ((AutoCompleteTextView) binding.spinnerCurrency).setText(currencies[i], false);
                // Only the first matching code is used, so duplicate codes show the earlier label.
                break;
            }
        }

        // D. Handle Selection
        ((AutoCompleteTextView) binding.spinnerCurrency).setOnItemClickListener(new ItemClickListener(this, codes, currencies, 0));

        // --- LANGUAGE DROPDOWN (With Flags) ---

        // A. Build the List
        List<LanguageOption> options = new ArrayList<>();
        // Each entry ties a flag drawable and a display name to a code, and that code is what the
        // stored app_language value is matched against.
        options.add(new LanguageOption(R.drawable.flag_uk, "English", "en"));
        options.add(new LanguageOption(R.drawable.flag_tanzania, "Kiswahili", "sw"));
        options.add(new LanguageOption(R.drawable.flag_kenya, "Maa (Quarinor)", "mas"));
        options.add(new LanguageOption(R.drawable.flag_france, "Fran\u00e7ais", "fr"));
        options.add(new LanguageOption(R.drawable.flag_spain, "Espa\u00f1ol", "es"));
        options.add(new LanguageOption(R.drawable.flag_india, "\u0939\u093f\u0928\u094d\u0926\u0940 (Hindi)", "hi"));
        options.add(new LanguageOption(R.drawable.flag_germany, "Deutsch", "de"));
        options.add(new LanguageOption(R.drawable.flag_china, "\u4e2d\u6587 (Chinese)", "zh")); // zh = Chinese/Mandarin
        options.add(new LanguageOption(R.drawable.flag_brazil, "Portugu\u00eas", "pt")); // pt = Portugal/Brazil
        options.add(new LanguageOption(R.drawable.flag_israel, "(Hebrew) \u05E2\u05D1\u05E8\u05D9\u05EA", "he"));
        options.add(new LanguageOption(R.drawable.flag_russia, "\u0420\u043e\u0441\u0441\u0438\u044f", "ru"));

        // B. Setup Adapter
        LanguageAdapter languageAdapter = new LanguageAdapter(0, P(), options);
        ((AutoCompleteTextView) binding.spinnerLanguage).setAdapter(languageAdapter);

        // C. Set Current Selection
        String savedLang = prefs.getString("app_language", "en");
        // Matching uses String.equals, so it is exact and case-sensitive; with the default en the
        // first entry matches, showing English with the UK flag as start icon. With no match, no
        // name is set and no start icon is made visible here.
        for (LanguageOption opt : options) {
            if (opt.code.equals(savedLang)) {
                ((AutoCompleteTextView) binding.spinnerLanguage).setText(opt.name, false);
                ((TextInputLayout) binding.layoutSpinnerLanguage).setStartIconDrawable(opt.flagResId);
                ((TextInputLayout) binding.layoutSpinnerLanguage).setStartIconVisible(true);
                break;
            }
        }

        // E. Selection Logic
        ((AutoCompleteTextView) binding.spinnerLanguage).setOnItemClickListener(new ItemClickListener(this, options, savedLang, 1));

        // --- BACKUP BUTTON ---
        ((MaterialButton) binding.btnBackup).setOnClickListener(new ClickListener(this, 0));

        // --- RESTORE BUTTON ---
        ((MaterialButton) binding.btnRestore).setOnClickListener(new ClickListener(this, 1));

        // SHOW APP VERSION
        ((TextView) binding.tvVersion).setText(
                "ReCOWgnize v" + m(R.string.app_version) + " - " + m(R.string.app_slogan));

        // --- ACTIVATION BUTTON LOGIC ---
        ((MaterialButton) binding.btnActivate).setOnClickListener(new ClickListener(this, 2));

        // Check if already activated to update button state
        SharedPreferences prefs = P().getSharedPreferences("recowgnize_prefs", Context.MODE_PRIVATE);
        // This local prefs shadows the field but opens the same file. The button is moved into its
        // finished, disabled state only when the flag is true, and nothing in this method enables
        // it again.
        if (prefs.getBoolean("is_activated", false)) {
            // User is already Pro
            ((MaterialButton) binding.btnActivate).setText(R.string.verified_pro_text);
            ((MaterialButton) binding.btnActivate).setEnabled(false); // Disable button
            // Tint the button to indicate it's done
            ((MaterialButton) binding.btnActivate).setBackgroundTintList(ColorStateList.valueOf(a_2.u(P(), R.color.teal_700)));
            ((MaterialButton) binding.btnActivate).setIconResource(android.R.drawable.checkbox_on_background); // Checkmark icon
        }
    }

    // --- BACKUP/RESTORE RESULT ---
    @Override
    public final void v(int requestCode, int resultCode, Intent data) {
        // The base version runs first; after that, only RESULT_OK with a non-null data Uri is
        // handled, and cancelled picks or codes other than 1001 and 1002 do nothing more.
        super.v(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();

            // The backup is built in two stages: the database is zipped into the cache directory,
            // then the finished zip is streamed into the document at uri.
            if (requestCode == 1001) {
                try {
                    // getDatabasePath only builds the path; the file itself may not exist, which
                    // is checked below.
                    File dbFile = P().getDatabasePath("livestock.db");
                    // The same cache name is reused on every backup; FileOutputStream truncates
                    // it, so bytes from an older backup never mix in.
                    File tempZipFile = new File(P().getCacheDir(), "temp_backup.zip");

                    // Closing the ZipOutputStream at the end of this block writes the archive's
                    // central directory, and this must happen before tempZipFile is read for the
                    // copy, or the copied archive would be incomplete.
                    try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(tempZipFile))) {
                        // If the database file is absent, the zip closes with no entries and the
                        // success toast still shows; restoring that file later reports
                        // restore_no_db_found.
                        if (dbFile.exists()) {
                            try (FileInputStream fis = new FileInputStream(dbFile)) {
                                ZipEntry entry = new ZipEntry("livestock.db");
                                zos.putNextEntry(entry);

                                // Data moves in 1024-byte chunks; for a 2500-byte file the loop
                                // writes 1024, 1024 and 452 bytes, then stops when read returns
                                // -1.
                                byte[] buffer = new byte[1024];
                                int length;
                                while ((length = fis.read(buffer)) > 0) {
                                    zos.write(buffer, 0, length);
                                }
                                zos.closeEntry();
                            }
                        }
                    }

                    // Copy the zip to the chosen document
                    try (OutputStream fos = P().getContentResolver().openOutputStream(uri);
                         FileInputStream fis = new FileInputStream(tempZipFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = fis.read(buffer)) > 0) {
                            fos.write(buffer, 0, length);
                        }
                    }

                    Toast.makeText(i(), R.string.backup_success, Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    // Any exception from zipping, opening the target or copying ends here, with
                    // its message appended to the backup_failed text.
                    Toast.makeText(i(), m(R.string.backup_failed) + ": " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == 1002) {
                // Both streams close when this block ends, whether the restore succeeds or throws.
                try (InputStream inputStream = P().getContentResolver().openInputStream(uri);
                     ZipInputStream zis = new ZipInputStream(inputStream)) {
                    ZipEntry entry;
                    boolean found = false;

                    // Every entry is scanned, and only one named exactly livestock.db at the
                    // archive root is restored; others are skipped. If several entries carry that
                    // name, each overwrites the database in turn and the last one wins.
                    while ((entry = zis.getNextEntry()) != null) {
                        if (entry.getName().equals("livestock.db")) {
                            File dbFile = P().getDatabasePath("livestock.db");
                            // The database directory may not exist yet, so it is created before
                            // any file is written into it.
                            if (dbFile.getParentFile() != null) {
                                dbFile.getParentFile().mkdirs();
                            }

                            // The entry is written to a temporary file first, so an archive that
                            // fails midway leaves the existing database as it was.
                            File tempDbFile = new File(dbFile.getPath() + ".tmp");
                            try (FileOutputStream fosz = new FileOutputStream(tempDbFile)) {
                                byte[] buffer = new byte[1024];
                                int len;
                                // zis.read returns only the bytes of the current entry and reports
                                // end at the entry boundary, so this loop copies livestock.db and
                                // nothing after it.
                                while ((len = zis.read(buffer)) > 0) {
                                    fosz.write(buffer, 0, len);
                                }
                            }
                            // Only a complete entry is then copied over the database, in place.
                            try (FileInputStream tempIn = new FileInputStream(tempDbFile);
                                 FileOutputStream dbOut = new FileOutputStream(dbFile)) {
                                byte[] buffer = new byte[1024];
                                int len;
                                while ((len = tempIn.read(buffer)) > 0) {
                                    dbOut.write(buffer, 0, len);
                                }
                            }
                            // The temporary copy is removed once the database has been
                            // overwritten; the result of delete is not checked.
                            tempDbFile.delete();
                            found = true;
                        }
                        // Closing the entry lets getNextEntry move past any unread bytes, which
                        // matters for the skipped entries.
                        zis.closeEntry();
                    }

                    // found stays false unless a matching entry was processed, so an archive with
                    // no livestock.db entry gets the not-found toast instead of the success toast.
                    if (found) {
                        Toast.makeText(i(), R.string.restore_success, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(i(), R.string.restore_no_db_found, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // A Uri that cannot be opened, corrupt zip data and write errors all end here,
                    // with the exception text appended to the restore_failed text.
                    Toast.makeText(i(), m(R.string.restore_failed) + ": " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void G() {
        E = true;
        // Sets E first, then shows the button only when g() is non-null and its views contain
        // R.id.fab; otherwise nothing else happens.
        if (g() != null) {
            FloatingActionButton fab = (FloatingActionButton) g().findViewById(R.id.fab);
            if (fab != null) {
                fab.show();
            }
        }
    }

    @Override
    public final void J() {
        // Hides the same button under the same two null checks as G, but sets E afterwards rather
        // than before.
        if (g() != null) {
            FloatingActionButton fab = (FloatingActionButton) g().findViewById(R.id.fab);
            if (fab != null) {
                fab.hide();
            }
        }
        E = true;
    }

    @Override
    public final void A() {
        E = true;
        // Clearing binding drops the references to the views z found; any later read of binding,
        // such as through K, gets null.
        binding = null;
    }
}
