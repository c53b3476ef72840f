package e4;

import android.view.View;
import android.widget.AdapterView;

import app.livestock.LanguageOption;

import com.google.android.material.textfield.TextInputLayout;
import com.quarinor.recowgnize_livestock.ui.settings.SettingsFragment;

import java.util.List;

/**
 * Settings dropdowns. Kind 0, currency: items are the codes, extra the names shown; the picked
 * code is saved as app_currency_code. Kind 1, language: items are the LanguageOptions, extra the
 * saved code; a new pick is saved as app_language and the activity restarts in it.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final SettingsFragment fragment;
    public final Object items;
    public final Object extra;
    public final int kind;

    public ItemClickListener(SettingsFragment fragment, Object items, Object extra, int kind) {
        this.fragment = fragment;
        this.items = items;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            String[] codes = (String[]) items;
            fragment.prefs.edit().putString("app_currency_code", codes[position]).apply();
            return;
        }
        LanguageOption option = (LanguageOption) parent.getItemAtPosition(position);
        ((TextInputLayout) fragment.binding.layoutSpinnerLanguage).setStartIconDrawable(option.flagResId);
        if (!option.code.equals(extra)) {
            fragment.prefs.edit().putString("app_language", option.code).apply();
            fragment.O().recreate();
        }
    }
}
