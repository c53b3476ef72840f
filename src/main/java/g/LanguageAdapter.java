/*
 * Renders language options from an ArrayAdapter into rows inflated from item_language, reusing
 * recycled rows when the list offers them.
 */
package g;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.livestock.LanguageOption;

import com.quarinor.recowgnize_livestock.R;

import java.util.List;

/**
 * Adapter of the language dropdown in Settings: each row shows the language's flag and name.
 */
public final class LanguageAdapter extends ArrayAdapter<LanguageOption> {
    public final int kind;

    public LanguageAdapter(int kind, Context context, List<LanguageOption> options) {
        super(context, R.layout.item_language, options);
        this.kind = kind;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a fresh one is inflated, with attachToRoot false
        // because the list attaches the returned view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_language, parent, false);
        }
        // Both the flag and the name are overwritten on every call, so nothing from a recycled
        // row's previous option remains.
        LanguageOption option = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iv_language_flag)).setImageResource(option.flagResId);
        ((TextView) convertView.findViewById(R.id.tv_language_name)).setText(option.name);
        return convertView;
    }
}
