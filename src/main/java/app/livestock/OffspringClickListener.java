/*
 * Handles both click actions on an offspring card, chosen by actionType. 0 navigates from the
 * clicked view to the animal detail screen with the offspring's id and the adapter's category id.
 * Any other value opens a confirmation dialog whose unlink button is handled by
 * RemoveLineageListener.
 */
package app.livestock;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinor.recowgnize_livestock.R;

import app.lineage.FamilyTreeAdapter;
import app.lineage.RemoveLineageListener;
import app.lineage.TreeActionCallback;

public final class OffspringClickListener implements View.OnClickListener {
    /**
     * 0 means open details; every other value means unlink.
     */
    public final int actionType;
    public final OffspringAdapter adapter;
    public final AnimalItem offspring;

    public OffspringClickListener(OffspringAdapter adapter, AnimalItem offspring, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.offspring = offspring;
    }

    @Override
    public final void onClick(View view) {
        int type = this.actionType;
        OffspringAdapter adapter = this.adapter;
        if (type == 0) {
            // 1. Setup navigation arguments bundle
            Bundle bundle = new Bundle();
            bundle.putLong("animal_id", this.offspring.id);
            bundle.putLong("category_id", adapter.categoryId);
            
            // 2. Find the NavController from the clicked view
            NavController navController = Navigation.findNavController(view);
            
            // 3. Open the offspring's detail screen
            navController.navigate(R.id.nav_animal_detail, bundle, null);
        } else {
            TreeActionCallback callback = adapter.unlinkHandler;
            // Without a callback, the unlink tap shows no dialog.
            if (callback != null) {
                FamilyTreeAdapter handler = callback.adapter;
                RecyclerView.ViewHolder holder = callback.holder;
                // The callback's categoryId is passed on as the mother's id when the link is
                // removed.
                long motherId = callback.categoryId;
                
                // The dialog is built from the context of the callback's holder view, not from the
                // clicked button.
                Context context = holder.itemView.getContext();
                String childName = this.offspring.name;
                
                // Dialog texts
                String title = context.getString(R.string.unlink_offspring_title);
                // The child's name fills the format argument of the message.
                String message = context.getString(R.string.dialog_unlink_message, childName);
                String yesBtnText = context.getString(R.string.btn_unlink);
                String noBtnText = context.getString(R.string.btn_cancel);
                
                // The removal runs only if the user confirms; Cancel has no listener and leaves
                // the link in place.
                RemoveLineageListener positiveClickListener = new RemoveLineageListener(handler, this.offspring, motherId, context);
                
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(yesBtnText, positiveClickListener)
                        .setNegativeButton(noBtnText, null)
                        .show();
            }
        }
    }
}
