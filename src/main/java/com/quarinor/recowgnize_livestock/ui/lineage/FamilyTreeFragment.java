/*
 * Lists the unsold animals of one category that some animal names as its mother, or shows an
 * empty-state view when there are none. The category id comes from the fragment arguments. The
 * adapter field outlives the view binding, so a recreated view reuses it. The list loads in
 * onViewCreated and again on every onResume, so the first display runs the query twice. While the
 * fragment is resumed, the activity's shared FAB shows an add icon and uses an
 * ActionClickListener; onPause clears that listener.
 */
package com.quarinor.recowgnize_livestock.ui.lineage;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarinor.recowgnize_livestock.R;

import databinding.FragmentFamilyTreeBinding;

import androidx.fragment.app.Fragment;

import app.health.ActionClickListener;
import app.health.CallbackAdapter;
import app.lineage.FamilyTreeAdapter;

import app.livestock.LivestockDatabaseHelper;

public class FamilyTreeFragment extends Fragment {

    /**
     * Null once onDestroyView runs; loadFamilyTree dereferences it, so it may be called only while
     * the view exists.
     */
    public FragmentFamilyTreeBinding binding;
    public LivestockDatabaseHelper dbHelper;
    /**
     * Stays 0 when no arguments are given, and getLong also yields 0 for an absent key, so the
     * query then matches category_id 0.
     */
    public long categoryId;
    public FamilyTreeAdapter adapter;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new LivestockDatabaseHelper(requireContext());
        if (getArguments() != null) {
            categoryId = getArguments().getLong("category_id");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFamilyTreeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // On a recreated view the kept adapter is put back at once, so its earlier rows show until
        // the reload below replaces them.
        if (adapter != null) binding.recyclerView.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(new CallbackAdapter(this));
        loadFamilyTree();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getActivity() != null) {
            com.google.android.material.floatingactionbutton.FloatingActionButton fab = getActivity().findViewById(R.id.fab);
            if (fab != null) {
                fab.setImageResource(android.R.drawable.ic_input_add);
                fab.setVisibility(View.VISIBLE);
                // Set again on each resume because onPause clears the listener.
                fab.setOnClickListener(new ActionClickListener(2, this));
            }
        }
        loadFamilyTree();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (getActivity() != null) {
            com.google.android.material.floatingactionbutton.FloatingActionButton fab = getActivity().findViewById(R.id.fab);
            // The listener is removed so that while another screen is shown, the shared FAB no
            // longer opens this screen's link dialog.
            if (fab != null) fab.setOnClickListener(null);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public final void loadFamilyTree() {
        // Unsold animals of this category that are recorded as the mother of another animal
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT id AS _id, name, tag_number, image_data, category_id FROM animals " +
                "WHERE category_id = ? AND is_sold = 0 " +
                " AND id IN (SELECT DISTINCT mother_id FROM animals WHERE mother_id IS NOT NULL)",
                new String[]{String.valueOf(categoryId)});

        // In this branch the cursor goes to the adapter and is not closed here; only an empty
        // cursor is closed below.
        if (cursor != null && cursor.getCount() > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyState.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new FamilyTreeAdapter(cursor, dbHelper);
                binding.recyclerView.setAdapter(adapter);
            } else {
                if (binding.recyclerView.getAdapter() == null) {
                    binding.recyclerView.setAdapter(adapter);
                }
                adapter.refresh(cursor);
            }
        } else {
            // The adapter is not refreshed here, so it keeps its earlier cursor while the list is
            // hidden.
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyState.setVisibility(View.VISIBLE);
            if (cursor != null) cursor.close();
        }
    }
}
