/*
 * Shows the sold animals (is_sold = 1) of one category in the same layout as the unsold list, with
 * the filter chips hidden and an info card holding the summed selling price. onCreate restores the
 * category from saved state or the arguments, and refreshSoldList runs from onViewCreated and
 * onResume. The list honours the search text, but the revenue total always covers every sold
 * animal in the category. The adapter is made once with showSold set and later gets new cursors
 * through swapCursor. The activity FAB is shown on resume and hidden on pause.
 */
package com.quarinor.recowgnize_livestock.ui.animals;

import app.health.SearchClearListener;
import app.health.SoldAnimalsListener;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.livestock.AnimalAdapter;
import app.livestock.LivestockDatabaseHelper;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarinor.recowgnize_livestock.R;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import databinding.FragmentAnimalsBinding;

public class SoldAnimalsFragment extends Fragment {
    public FragmentAnimalsBinding binding;
    public LivestockDatabaseHelper dbHelper;
    public AnimalAdapter adapter;
    /**
     * 0 means no category, and refreshSoldList then does nothing. It stays 0 when neither saved
     * state nor arguments carry the key.
     */
    public long categoryId;
    /**
     * May be null; the title treats null as empty text.
     */
    public String categoryName;
    public String searchQuery = "";
    public final String filter = "All";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAnimalsBinding.inflate(inflater, container);
        dbHelper = new LivestockDatabaseHelper(requireContext());

        // Hide the filter chips for the sold section
        ((com.google.android.material.chip.ChipGroup) binding.filterChips).setVisibility(View.GONE);

        // Show the info card
        ((MaterialCardView) binding.infoCard).setVisibility(View.VISIBLE);

        // Setup Grid
        float dpWidth = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density;
        // Same rule as the unsold grid: one column per 140 dp, at least two.
        int spanCount = Math.max((int) (dpWidth / 140), 2);
        binding.animalList.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));

        return binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Setup Search
        binding.searchView.setOnQueryTextListener(new SoldAnimalsListener(this));
        binding.searchView.setOnCloseListener(new SearchClearListener(this));

        // Setup Swipe Refresh
        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(new SearchClearListener(this));

        refreshSoldList();
    }

    public final void refreshSoldList() {
        // Returns without touching the view when there is none or no category is set.
        if (dbHelper == null || binding == null || categoryId == 0) return;

        // 1. Fetch sold animals for the list
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        StringBuilder sql = new StringBuilder("SELECT * FROM animals WHERE category_id = ? AND is_sold = 1");
        List<String> paramsList = new ArrayList<>();
        paramsList.add(String.valueOf(categoryId));

        if (searchQuery != null && !searchQuery.isEmpty()) {
            sql.append(" AND (name LIKE ? OR tag_number LIKE ?)");
            // The text is bound as a parameter. % and _ in it still act as LIKE wildcards.
            String queryPattern = "%" + searchQuery + "%";
            paramsList.add(queryPattern);
            paramsList.add(queryPattern);
        }

        if (filter != null && !filter.equals("All")) {
            if (filter.equals("m") || filter.equals("f")) {
                sql.append(" AND gender = ?");
                paramsList.add(filter);
            }
        }

        // Most recent sale first, by the stored sale_date value.
        sql.append(" ORDER BY sale_date DESC");
        Cursor cursor = db.rawQuery(sql.toString(), paramsList.toArray(new String[0]));

        // 2. Calculate Total Revenue
        double totalFinancialImpact = 0.0;
        try {
            // No search condition here, so the total stays the same whatever the list currently
            // shows.
            Cursor revCursor = dbHelper.getReadableDatabase().rawQuery(
                    "SELECT SUM(selling_price) FROM animals WHERE category_id = ? AND is_sold = 1",
                    new String[]{String.valueOf(categoryId)}
            );
            if (revCursor != null) {
                try {
                    // SUM over no rows is NULL, which leaves the total at 0.0. Example: prices
                    // 500, 750 and one NULL sum to 1250, since SUM skips NULLs.
                    if (revCursor.moveToFirst() && !revCursor.isNull(0)) {
                        totalFinancialImpact = revCursor.getDouble(0);
                    }
                } finally {
                    // Closes the cursor even when reading it throws.
                    revCursor.close();
                }
            }
        } catch (Exception e) {
            // Any failure here leaves the total at 0.0 while the list still loads.
            e.printStackTrace();
        }

        // 3. Update UI Components
        NumberFormat nf = LivestockDatabaseHelper.getCurrencyFormat(requireContext());

        binding.totalText.setText(nf.format(totalFinancialImpact));
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // Example: "Goats" with 3 rows gives "Sold Goats (3)".
                actionBar.setTitle("Sold " + (categoryName != null ? categoryName : "") + " (" + cursor.getCount() + ")");
            }
        }

        // 4. Handle Empty State
        if (cursor.getCount() == 0) {
            ((LinearLayout) binding.emptyState).setVisibility(View.VISIBLE);
            binding.animalList.setVisibility(View.GONE);

            // Nothing takes the empty result, so it is closed here.
            cursor.close();
            // Update empty text based on search
            binding.summaryText.setText(searchQuery.isEmpty() ? getString(R.string.no_sales_records) : getString(R.string.no_results_found));
        } else {
            ((LinearLayout) binding.emptyState).setVisibility(View.GONE);
            binding.animalList.setVisibility(View.VISIBLE);

            // Update header text for sold context
            binding.summaryText.setText(getString(R.string.showing_sales_history_for, categoryName));

            if (adapter == null) {
                adapter = new AnimalAdapter(cursor, new SoldAnimalsListener(this));
                // Set only when the adapter is created; the reused adapter keeps the flag.
                adapter.showSold = true;
                binding.animalList.setAdapter(adapter);
            } else {
                adapter.swapCursor(cursor);
                // A recreated view starts with no adapter, so the kept one is attached again.
                if (binding.animalList.getAdapter() == null) binding.animalList.setAdapter(adapter);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved state takes priority over the arguments. Missing keys give 0 and null.
            categoryId = savedInstanceState.getLong("category_id");
            categoryName = savedInstanceState.getString("category_name");
        } else if (getArguments() != null) {
            categoryId = getArguments().getLong("category_id");
            categoryName = getArguments().getString("category_name");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putLong("category_id", categoryId);
        outState.putString("category_name", categoryName);
    }

    @Override
    public final void onResume() {
        super.onResume();
        FloatingActionButton fab = requireActivity().findViewById(R.id.fab);
        // Visible while this fragment is resumed and hidden again in onPause.
        if (fab != null) fab.show();
        refreshSoldList();
    }

    @Override
    public final void onPause() {
        super.onPause();
        FloatingActionButton fab = requireActivity().findViewById(R.id.fab);
        if (fab != null) fab.hide();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The next view opens its own helper, so this one is closed with the view.
        dbHelper.close();
        binding = null;
    }
}
