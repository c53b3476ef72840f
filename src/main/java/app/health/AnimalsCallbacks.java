/*
 * Connects the animals list screen to its search box and to taps on animal rows. A tap opens the
 * animal pager with the ids of every row in the adapter's current cursor and the index of the
 * tapped row. A long press opens a bottom sheet with sell, edit and delete options. Each change or
 * submit of the search text is stored on the fragment, and the list is reloaded.
 */
package app.health;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalsFragment;

import app.livestock.AnimalActionListener;
import app.livestock.AnimalAdapter;

public final class AnimalsCallbacks implements SearchView.OnQueryTextListener, AnimalActionListener {
    public final AnimalsFragment fragment;

    public AnimalsCallbacks(AnimalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(long l) {
        // Does nothing when the adapter or its cursor is not set yet.
        AnimalAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            Cursor cursor = adapter.cursor;
            if (cursor != null) {
                long[] ids = new long[cursor.getCount()];
                // The cursor is shared with the adapter, so its position is saved here and
                // restored after the scan.
                int position = cursor.getPosition();
                int startPos = 0;
                // Collect every animal id and remember where the clicked one sits
                if (cursor.moveToFirst()) {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // Example: with ids 7, 12 and 30, a tap on 12 gives startPos 1. If the id
                        // is not found, startPos stays 0, and if an id repeats, the last match
                        // wins.
                        if ((ids[i] = cursor.getLong(idColumn)) == l) {
                            startPos = i;
                        }
                        cursor.moveToNext();
                    }
                }
                cursor.moveToPosition(position);
                Bundle bundle = new Bundle();
                bundle.putLongArray("animal_ids", ids);
                bundle.putInt("starting_pos", startPos);
                bundle.putLong("category_id", this.fragment.categoryId);
                bundle.putString("category_name", this.fragment.categoryName);
                // Besides the id list and the start index, the pager also receives the category id
                // and name.
                Navigation.findNavController(this.fragment.requireView()).navigate(R.id.nav_animal_pager, bundle, null);
            }
        }
    }

    @Override
    public void onItemLongClick(long l) {
        BottomSheetDialog dialog = new BottomSheetDialog(this.fragment.requireContext());
        LayoutInflater inflater = this.fragment.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_animal_options, null);
        // Every option gets the same dialog and animal id; the last argument picks the action: 0
        // sell, 1 edit, 2 delete.
        view.findViewById(R.id.menu_sell).setOnClickListener(new AnimalOptionClickListener(this.fragment, dialog, l, 0));
        view.findViewById(R.id.menu_edit).setOnClickListener(new AnimalOptionClickListener(this.fragment, dialog, l, 1));
        view.findViewById(R.id.menu_delete).setOnClickListener(new AnimalOptionClickListener(this.fragment, dialog, l, 2));
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        this.fragment.searchQuery = query;
        this.fragment.refreshAnimalList();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit does the same as a text change, so pressing search reloads the list once more
        // with the same text.
        this.fragment.searchQuery = query;
        this.fragment.refreshAnimalList();
        return true;
    }
}
