/*
 * Handles long presses on list rows for two adapters, with the type fixed at construction. Type 0
 * asks for confirmation before deleting the health history record with the given id. Any other
 * type forwards the id to the animal adapter's listener.
 */
package app.health;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.HealthHistoryFragment;

import app.livestock.AnimalAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class LongClickListener implements View.OnLongClickListener {
    /**
     * Type 0 expects a ReportAdapter whose host is a CallbackAdapter wrapping a
     * HealthHistoryFragment; any other value expects an AnimalAdapter.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final long id;

    public LongClickListener(RecyclerView.Adapter viewHolderBinder, long j, int i) {
        this.type = i;
        this.adapter = viewHolderBinder;
        this.id = j;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0: {
                CallbackAdapter listener = (CallbackAdapter) ((ReportAdapter) this.adapter).host;
                // Without a host, no dialog opens, but the press still counts as handled.
                if (listener != null) {
                    HealthHistoryFragment fragment = (HealthHistoryFragment) listener.target;
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                    builder.setTitle(android.R.string.dialog_alert_title);
                    builder.setMessage(R.string.dialog_delete_msg);
                    // Confirming passes the record id to ConfirmDeleteListener with mode 1; cancel
                    // has no listener and only closes the dialog.
                    builder.setPositiveButton(android.R.string.ok, new ConfirmDeleteListener(fragment, this.id, 1));
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.show();
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
            default: {
                AnimalAdapter animalAdapter = (AnimalAdapter) this.adapter;
                animalAdapter.listener.onItemLongClick(this.id);
                return true;
            }
        }
    }
}
