/*
 * Shows livestock categories in two lists ordered by sort_order: all categories with their count
 * of unsold animals, and the categories that have sold animals with their sold count. An
 * empty-state view appears when both queries return no rows. onCreateView binds the views by hand
 * and creates the database helper. onViewCreated builds both adapters, wires their listeners and
 * the drag helper, and does the first load. onResume loads again and resets the activity's FAB.
 * loadCategories does nothing until both the helper and the binding exist, and nothing after
 * onDestroyView clears the binding.
 */
package com.quarinor.recowgnize_livestock.ui.main;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import ui.category.RefreshDoneListener;
import ui.category.FragmentFlag;
import ui.category.CategoryReorderCallback;

import com.quarinor.recowgnize_livestock.MainActivity;
import com.quarinor.recowgnize_livestock.R;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import binding.FragmentMainBinding;

import app.livestock.CategoryAdapter;
import app.livestock.LivestockDatabaseHelper;

public class MainFragment extends Fragment {

    public LivestockDatabaseHelper dbHelper;
    public FragmentMainBinding binding;

    public CategoryAdapter activeAdapter;
    public CategoryAdapter soldAdapter;

    public ItemTouchHelper touchHelper;

    /**
     * Fragments need a public no-argument constructor because the framework re-creates them by
     * reflection, for example after a configuration change.
     */
    public MainFragment() { }

    @Override
    public final void onResume() {
        super.onResume();
        // On first display this runs after the load in onViewCreated, so both queries run twice.
        loadCategories();
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.updateFabForDestination(R.id.nav_main);
            // Reset the FAB icon to the default add icon when we return to Main
            View fab = mainActivity.findViewById(R.id.fab);
            // The instanceof test also rejects null when the activity has no view with that id.
            if (fab instanceof com.google.android.material.floatingactionbutton.FloatingActionButton) {
                ((com.google.android.material.floatingactionbutton.FloatingActionButton) fab)
                        .setImageResource(android.R.drawable.ic_input_add);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Bind each required child view; the id of the first missing one is reported
        int missingId = R.id.layout_empty_state;
        LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_empty_state);
        if (emptyState != null) {
            // Each step moves missingId to the next view before looking it up. If rv_categories is
            // absent, for example, the chain falls through with missingId still rv_categories, and
            // the exception names that view.
            missingId = R.id.rv_categories;
            RecyclerView rvCategories = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_categories);
            if (rvCategories != null) {
                missingId = R.id.rv_sold_categories;
                RecyclerView rvSoldCategories = (RecyclerView) ViewBindings.findChildViewById(view,
                        R.id.rv_sold_categories);
                if (rvSoldCategories != null) {
                    missingId = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view,
                            R.id.swipeRefreshLayout);
                    if (swipeRefresh != null) {
                        missingId = R.id.tv_active_title;
                        TextView tvActiveTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_active_title);
                        if (tvActiveTitle != null) {
                            missingId = R.id.tv_sold_title;
                            TextView tvSoldTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_sold_title);
                            if (tvSoldTitle != null) {
                                // The cast requires the layout root to be a ConstraintLayout; any
                                // other root type throws ClassCastException.
                                binding = new FragmentMainBinding((ConstraintLayout) view, emptyState, rvCategories,
                                        rvSoldCategories, swipeRefresh, tvActiveTitle, tvSoldTitle);
                                // The helper is created here rather than in onCreate, so each new
                                // view gets a new helper.
                                dbHelper = new LivestockDatabaseHelper(requireContext());
                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, which makes the error message
        // point at the exact layout id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // --- RecyclerView Setup ---
        binding.rvCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvSoldCategories.setLayoutManager(new LinearLayoutManager(getContext()));

        // --- Initialize Adapters with empty lists first ---
        activeAdapter = new CategoryAdapter(new ArrayList<>());
        // Both adapters are rebuilt with empty lists on every view creation and stay empty until
        // loadCategories fills them.
        soldAdapter = new CategoryAdapter(new ArrayList<>());

        // --- Set up listener and ViewHolder click listeners for both adapters ---
        activeAdapter.setOnCategoryActionListener(new RefreshDoneListener(this));
        // The boolean given to FragmentFlag is false for the active list and true for the sold
        // list, so one listener class can tell the two lists apart.
        activeAdapter.setOnAnimalsClickListener(new FragmentFlag(this, false));
        activeAdapter.setOnFamilyTreeClickListener(new FragmentFlag(this, false));

        soldAdapter.setOnCategoryActionListener(new RefreshDoneListener(this));
        soldAdapter.setOnAnimalsClickListener(new FragmentFlag(this, true));
        soldAdapter.setOnFamilyTreeClickListener(new FragmentFlag(this, true));

        // --- Assign adapters to RecyclerViews ---
        binding.rvCategories.setAdapter(activeAdapter);
        binding.rvSoldCategories.setAdapter(soldAdapter);

        // --- Set up Drag and Drop for active categories ---
        touchHelper = new ItemTouchHelper(new CategoryReorderCallback(this));
        // Only the active list gets drag handling; the sold list has no touch helper.
        touchHelper.attachToRecyclerView(binding.rvCategories);

        // --- SwipeRefreshLayout Setup ---
        binding.swipeRefresh.setOnRefreshListener(new RefreshDoneListener(this));

        // --- Initial data load ---
        loadCategories();
    }

    public final void loadCategories() {
        // Returns early if the view has not been created yet or has already been destroyed.
        if (dbHelper == null || binding == null) return;
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Load active categories
        String activeSql = "SELECT c.*, COUNT(a.id) as animal_count FROM categories c LEFT JOIN animals a ON c.id = a.category_id AND a.is_sold = 0 GROUP BY c.id ORDER BY c.sort_order ASC";
        // The is_sold filter sits in the ON clause, so the LEFT JOIN still keeps categories with
        // no unsold animals. COUNT(a.id) skips their null rows and gives them a count of 0. For
        // example, a category with 3 animals, 1 of them sold, counts 2; a category whose animals
        // are all sold still appears with 0.
        Cursor activeCursor = db.rawQuery(activeSql, null);

        // Because every category row survives the LEFT JOIN, this branch is taken whenever the
        // categories table has any row.
        if (activeCursor != null && activeCursor.getCount() > 0) {
            binding.tvActiveTitle.setVisibility(View.VISIBLE);
            binding.rvCategories.setVisibility(View.VISIBLE);

            activeAdapter.loadCategories(activeCursor);
            activeAdapter.setTouchHelper(new RefreshDoneListener(this));
        } else {
            binding.tvActiveTitle.setVisibility(View.GONE);
            binding.rvCategories.setVisibility(View.GONE);
            // Only an unused cursor is closed here; a non-empty one is handed to the adapter
            // instead.
            if (activeCursor != null) activeCursor.close();
        }

        // Load sold categories
        String soldSql = "SELECT c.*, COUNT(a.id) as animal_count FROM categories c INNER JOIN animals a ON c.id = a.category_id WHERE a.is_sold = 1 GROUP BY c.id HAVING animal_count > 0 ORDER BY c.sort_order ASC";
        // The INNER JOIN with is_sold = 1 drops categories that have no sold animals. For example,
        // a category with 2 sold and 5 unsold animals appears with animal_count 2.
        Cursor soldCursor = db.rawQuery(soldSql, null);

        if (soldCursor != null && soldCursor.getCount() > 0) {
            binding.tvSoldTitle.setVisibility(View.VISIBLE);
            binding.rvSoldCategories.setVisibility(View.VISIBLE);
            soldAdapter.loadCategories(soldCursor);
        } else {
            binding.tvSoldTitle.setVisibility(View.GONE);
            binding.rvSoldCategories.setVisibility(View.GONE);
            if (soldCursor != null) soldCursor.close();
        }

        // Show empty state if both are empty
        boolean isEmpty = (activeCursor == null || activeCursor.getCount() == 0) && (soldCursor == null || soldCursor.getCount() == 0);
        binding.emptyState.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
