/*
 * Opens the animal detail screen when a mother's card is clicked, passing the captured animal and
 * category ids as "animal_id" and "category_id" longs in the argument bundle to the view's
 * navigation controller.
 */
package app.lineage;

import android.os.Bundle;
import android.view.View;

import com.quarinor.recowgnize_livestock.R;

import androidx.navigation.Navigation;

public final class AnimalDetailClickListener implements View.OnClickListener {
    public final long animalId;
    public final long categoryId;

    public AnimalDetailClickListener(long animalId, long categoryId) {
        this.animalId = animalId;
        this.categoryId = categoryId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("animal_id", this.animalId);
        bundle.putLong("category_id", this.categoryId);
        Navigation.findNavController(view).navigate(R.id.nav_animal_detail, bundle, null);
    }
}
