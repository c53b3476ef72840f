/*
 * Handles three kinds of click, selected by kind: 0 opens a category's animal list, 1 its family
 * tree, and any other value opens an animal's detail screen from a sales report item. owner and
 * data are cast according to kind, so callers must pair kind 0 or 1 with a CategoryAdapter and
 * CategoryItem, and any other kind with a SalesReportFragment and SaleItem, or the cast throws
 * ClassCastException. Each destination receives its ids in a Bundle under fixed keys.
 */
package app.livestock;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.sales.SalesReportFragment;

import d4.SaleItem;

/**
 * Обрабатывает нажатия: переход к животным категории, к родословной категории
 * или к карточке животного из отчёта о продажах.
 */
public final class RowClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and thereby how owner and data are cast.
     */
    public final int kind;
    public final Object owner;

    /**
     * Row payload captured at bind time, so the click acts on the item as it was when bound.
     */
    public final Object data;

    public RowClickListener(Object owner, int kind, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    final CategoryAdapter categoryAdapter = (CategoryAdapter) owner;
                    final CategoryItem category = (CategoryItem) data;
                    if (categoryAdapter.animalsNav != null) {
                        final long id = category.id;
                        final String name = category.name;
                        final Fragment f = categoryAdapter.animalsNav.fragment;
                        // The flag picks the destination: true opens nav_sold_animals, false
                        // nav_animals, both with the same arguments.
                        final boolean sold = categoryAdapter.animalsNav.enabled;
                        final Bundle args = new android.os.Bundle();
                        args.putLong("category_id", id);
                        args.putString("category_name", name);
                        // requireView throws IllegalStateException if the fragment has no view at
                        // click time.
                        final NavController navController = Navigation.findNavController(f.requireView());
                        final int destination = sold ? com.quarinor.recowgnize_livestock.R.id.nav_sold_animals
                                : com.quarinor.recowgnize_livestock.R.id.nav_animals;
                        navController.navigate(destination, args, null);
                    }
                }
                break;

            case 1:
                {
                    final CategoryAdapter categoryAdapter = (CategoryAdapter) owner;
                    final CategoryItem category = (CategoryItem) data;
                    if (categoryAdapter.familyTreeNav != null) {
                        final long id = category.id;
                        final String name = category.name;
                        final Fragment f = categoryAdapter.familyTreeNav.fragment;
                        final boolean enter = categoryAdapter.familyTreeNav.enabled;
                        // Here a true flag blocks lineage: a short toast is shown instead of
                        // navigating.
                        if (enter) {
                            Toast.makeText(f.getContext(), f.getString(com.quarinor.recowgnize_livestock.R.string.error_lineage_not_available), Toast.LENGTH_SHORT).show();
                        } else {
                            final Bundle args = new android.os.Bundle();
                            args.putLong("category_id", id);
                            args.putString("category_name", name);
                            final NavController nav = Navigation.findNavController(f.requireView());
                            nav.navigate(com.quarinor.recowgnize_livestock.R.id.nav_family_tree, args, null);
                        }
                    }
                }
                break;

            default:
                {
                    final SalesReportFragment fragment = (SalesReportFragment) owner;
                    final SaleItem reportItem = (SaleItem) data;
                    // A null owner skips navigation; a non-null one only gates the branch, because
                    // the controller is found from the clicked view.
                    if (fragment != null) {
                        final long animalId = reportItem.animalId;
                        final long catId = reportItem.categoryId;
                        final android.os.Bundle args = new android.os.Bundle();
                        args.putLong("animal_id", animalId);
                        args.putLong("category_id", catId);
                        Navigation.findNavController(view)
                                .navigate(com.quarinor.recowgnize_livestock.R.id.nav_animal_detail, args, null);
                    }
                }
                break;

        }
    }
}
