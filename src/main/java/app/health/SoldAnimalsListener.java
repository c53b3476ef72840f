/*
 * Connects the sold-animals list and its search box to a SoldAnimalsFragment. A tap opens the
 * animal's detail screen, and a long press builds a bottom sheet whose three buttons get
 * AnimalOptionsClickListener kinds 0, 1 and 2. Each query change or submit stores the text in
 * searchQuery and reloads the list.
 */
package app.health;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.SoldAnimalsFragment;

import app.livestock.AnimalActionListener;

public final class SoldAnimalsListener implements SearchView.OnQueryTextListener, AnimalActionListener {
    public final SoldAnimalsFragment fragment;

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    public SoldAnimalsListener(SoldAnimalsFragment fragment) {
        this.fragment = fragment;

    }
    // </editor-fold>

    @Override
    public void onItemClick(long animalId) {
        // The detail destination gets the animal id plus the fragment's category id and name.
        Bundle bundle = new Bundle();
        bundle.putLong("animal_id", animalId);
        bundle.putLong("category_id", fragment.categoryId);
        bundle.putString("category_name", fragment.categoryName);
        Navigation.findNavController(fragment.requireView()).navigate(R.id.nav_animal_detail, bundle, null);
    }

    @Override
    public void onItemLongClick(long animalId) {
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
        View view = fragment.getLayoutInflater().inflate(R.layout.layout_animal_options, null);
        MaterialButton menuSell = view.findViewById(R.id.menu_sell);
        // The layout's sell button is relabelled and given a revert icon; its handler, kind 0,
        // clears the sale.
        menuSell.setText("Revert to Stock");
        menuSell.setIconResource(android.R.drawable.ic_menu_revert);
        menuSell.setOnClickListener(new AnimalOptionsClickListener(fragment, dialog, animalId, 0));
        view.findViewById(R.id.menu_edit).setOnClickListener(new AnimalOptionsClickListener(fragment, dialog, animalId, 1));
        view.findViewById(R.id.menu_delete).setOnClickListener(new AnimalOptionsClickListener(fragment, dialog, animalId, 2));

        // The same dialog is passed to each button's handler, so whichever is pressed dismisses
        // it.
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every text change reloads the list, and returning true marks the event as handled.
        fragment.searchQuery = newText;
        fragment.refreshSoldList();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting repeats what typing already did, so the list normally matches before submit.
        fragment.searchQuery = query;
        fragment.refreshSoldList();
        return true;
    }
}
