/*
 * Navigates from an AnimalsFragment to another screen of the same category: kind 0 goes to
 * nav_add_animal, any other kind to nav_sold_animals. Both destinations receive category_id and
 * category_name.
 */
package app.health;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalsFragment;

/**
 * kind 0 (the FAB) opens Add animal for the category, 1 (the action card) its sold animals.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final AnimalsFragment fragment;
    public final int kind;

    public FragmentClickListener(AnimalsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A new bundle is built on each click, so the fragment's category fields are read at click
        // time rather than when the listener was made.
        Bundle bundle = new Bundle();
        bundle.putLong("category_id", fragment.categoryId);
        bundle.putString("category_name", fragment.categoryName);
        Navigation.findNavController(fragment.requireView()).navigate(kind == 0 ? R.id.nav_add_animal : R.id.nav_sold_animals, bundle);
    }
}
