/*
 * Sends a checked-state change to one of three targets by kind. Kind 0 switches an
 * AddAnimalFragment between born and bought acquisition, and kind 1 forwards a Chip's change to
 * its delegate group and its own listener. Any other kind stores the watermark choice in a
 * SettingsFragment's preferences and confirms it with a toast.
 */
package app.health;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import chip.Chip;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AddAnimalFragment;
import com.quarinor.recowgnize_livestock.ui.settings.SettingsFragment;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0:
                AddAnimalFragment fragmentZero = (AddAnimalFragment) target;
                // Checked means bought, so the label reads the bought string and the details
                // container shows. Unchecked sets it to GONE, so it takes no space.
                fragmentZero.binding.tvAcquisitionLabel.setText(isChecked ? fragmentZero.getString(R.string.sw_acquisition_bought) : fragmentZero.getString(R.string.sw_acquisition_born));
                fragmentZero.binding.boughtDetailsContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case 1:
                Chip chip = (Chip) target;
                j3.h delegate = chip.j;
                // With a delegate, the group taken from it is asked through a() on check or e() on
                // uncheck, and d() runs only when that call returns true.
                if (delegate != null) {
                    j3.a_2 group = (j3.a_2) ((a1.a_2) delegate).b;
                    if (isChecked ? group.a(chip) : group.e(chip, group.e)) group.d();
                }
                // The chip's own listener i, if any, is called after the group update with the
                // same arguments.
                CompoundButton.OnCheckedChangeListener listener = chip.i;
                if (listener != null) { listener.onCheckedChanged(buttonView, isChecked); }
                break;
            default:
                SettingsFragment fragment = (SettingsFragment) target;
                // apply() saves show_watermark without waiting for the write; the toast reports
                // the new state.
                fragment.preferences.edit().putBoolean("show_watermark", isChecked).apply();
                String statusMsg = isChecked ? fragment.m(R.string.watermark_enabled) : fragment.m(R.string.watermark_disabled);
                Toast.makeText(fragment.i(), statusMsg, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
