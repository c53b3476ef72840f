/*
 * Routes clicks on an animal's detail screen by an action code fixed at construction. Code 0 opens
 * AddHealthDialog, 1 navigates to the add-animal screen, 2 opens RecordSaleFragment, and any other
 * code navigates to the health history. Every branch reads the animal id from the fragment at
 * click time, not when the listener was built.
 */
package app.health;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalDetailFragment;

public final class AnimalDetailClickListener implements View.OnClickListener {

    public final int action;
    public final AnimalDetailFragment fragment;

    public AnimalDetailClickListener(AnimalDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                long targetAnimalId = fragment.animalId;
                ShareAnimalMenuListener refreshCallback = new ShareAnimalMenuListener(fragment);
                
                // Both dialogs get their inputs through public fields set before show, with a
                // ShareAnimalMenuListener wrapping this fragment as their link back to it, and are
                // shown in the fragment's parent manager.
                AddHealthDialog dialog = new AddHealthDialog();
                dialog.animalId = targetAnimalId;
                dialog.listener = refreshCallback;
                dialog.show(fragment.getParentFragmentManager(), "AddHealthDialog");
                break;
            case 1:
                Bundle args = new Bundle();
                // The add-animal destination receives both the current animal id and its category
                // id, under the keys animal_id and category_id.
                args.putLong("animal_id", fragment.animalId);
                args.putLong("category_id", fragment.categoryId);
                Navigation.findNavController(fragment.requireView()).navigate(R.id.nav_add_animal, args, null);
                break;
            case 2:
                long saleAnimalId = fragment.animalId;
                ShareAnimalMenuListener salesDetailCallback = new ShareAnimalMenuListener(fragment);
                RecordSaleFragment saleDialog = new RecordSaleFragment();
                saleDialog.animalId = saleAnimalId;
                saleDialog.detailHolder = salesDetailCallback;
                saleDialog.show(fragment.getParentFragmentManager(), "RecordSaleDialog");
                break;
            default:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putLong("animal_id", fragment.animalId);
                    // navigate throws IllegalArgumentException when the destination cannot be
                    // reached from the current graph position; that case becomes a short error
                    // toast instead of a crash.
                    Navigation.findNavController(view).navigate(R.id.nav_health_history, bundle, null);
                } catch (IllegalArgumentException e) {
                    Toast.makeText(fragment.getContext(), R.string.error_nav_destination, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
