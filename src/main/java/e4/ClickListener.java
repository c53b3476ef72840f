/*
 * Starts the settings screen's backup, restore or activation flow, chosen by the kind fixed at
 * construction. The two document pickers are started for a result, so the fragment receives the
 * picked location later through its activity-result callback.
 */
package e4;

import android.content.Intent;
import android.view.View;

import com.quarinor.recowgnize_livestock.ui.animals.ActivationActivity;
import com.quarinor.recowgnize_livestock.ui.settings.SettingsFragment;

/**
 * Settings buttons: kind 0 backup (request 1001), 1 restore (request 1002), 2 activation. The
 * chosen document comes back to SettingsFragment.v.
 */
public final class ClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public ClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The create-document picker offers a zip with a suggested file name that the user
                // may change.
                intent.setType("application/zip");
                intent.putExtra(Intent.EXTRA_TITLE, "livestock_backup.zip");
                fragment.startActivityForResult(intent, 1001);
                break;
            }
            case 1: {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Restore accepts any MIME type, so the picker does not hide backup files whose
                // type a provider reports differently from zip.
                intent.setType("*/*");
                fragment.startActivityForResult(intent, 1002);
                break;
            }
            // Any kind other than 0 or 1 lands here, not only 2.
            default:
                fragment.startActivity(new Intent(fragment.P(), ActivationActivity.class));
        }
    }
}
