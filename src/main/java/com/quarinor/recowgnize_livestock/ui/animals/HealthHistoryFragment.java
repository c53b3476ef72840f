/*
 * Lists the health records of one animal with a month filter and a text search, and shows the
 * summed cost of exactly those records. onCreate reads animal_id from the arguments. onCreateView
 * looks up five views, builds the binding by hand and throws if any is absent. onViewCreated sets
 * the toolbar title from the animal row, inflates the search menu, wires the filter button and
 * then calls refreshRecords. refreshRecords runs two queries with identical conditions: the rows
 * go to a new ReportAdapter, and a SUM fills the total label. The activity FAB is hidden while
 * this view exists.
 */
package com.quarinor.recowgnize_livestock.ui.animals;

import listeners.SearchQueryListener;

import app.health.ActionClickListener;
import app.health.CallbackAdapter;
import app.health.ReportAdapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.livestock.LivestockDatabaseHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarinor.recowgnize_livestock.R;

import androidx.fragment.app.Fragment;

import h5.a_2;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import viewbinding.FragmentHealthHistoryBinding;

public class HealthHistoryFragment extends Fragment {

    /**
     * Stays 0 when no arguments are given, since getLong without a default returns 0.
     */
    public long animalId;
    public LivestockDatabaseHelper dbHelper;
    public FragmentHealthHistoryBinding binding;

    /**
     * Null means all months. Otherwise it is compared with strftime('%Y-%m', date), so it must be
     * a four-digit year, a dash and a two-digit month.
     */
    public String monthFilter = null;
    /**
     * refreshRecords calls isEmpty on it, so it must stay non-null. Empty means no search.
     */
    public String searchQuery = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_history, container, false);
        // id always holds the view being looked up, so if a lookup fails, the exception below
        // names that view's resource.
        int id = R.id.btn_filter_history;
        MaterialButton filterBtn = (MaterialButton) a_2.s(view, id);
        if (filterBtn != null) {
            id = R.id.rv_health_history;
            RecyclerView rv = (RecyclerView) a_2.s(view, id);
            if (rv != null) {
                id = R.id.toolbar_health;
                Toolbar toolbar = (Toolbar) a_2.s(view, id);
                if (toolbar != null) {
                    id = R.id.tv_empty_history_note;
                    TextView emptyText = (TextView) a_2.s(view, id);
                    if (emptyText != null) {
                        id = R.id.tv_total_cost_header;
                        TextView totalText = (TextView) a_2.s(view, id);
                        if (totalText != null) {
                            // The binding is built only after all five views were found.
                            binding = new FragmentHealthHistoryBinding((LinearLayout) view, filterBtn, rv, toolbar, emptyText, totalText);
                            dbHelper = new LivestockDatabaseHelper(requireContext());
                            binding.historyList.setLayoutManager(new LinearLayoutManager(requireContext()));
                            return (LinearLayout) binding.root;
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        // A missing view is reported by resource name instead of failing later on a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // 1. Hide FAB
        FloatingActionButton fab = requireActivity().findViewById(R.id.fab);
        if (fab != null) fab.setVisibility(View.GONE);

        // 2. Toolbar title from the animal's name and tag number
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // If no row matches the id, the toolbar keeps its existing title.
        Cursor cursor = db.rawQuery("SELECT * FROM animals WHERE id = ?", new String[]{String.valueOf(animalId)});
        if (cursor != null && cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws if the column is absent. Example: name "Daisy" and tag
            // "17" give the title "DAISY (#17)".
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            String tag = cursor.getString(cursor.getColumnIndexOrThrow("tag_number"));
            ((Toolbar) binding.toolbar).setTitle(name.toUpperCase() + " (#" + tag + ")");
        }
        if (cursor != null) cursor.close();

        // 3. Setup Menu & Search
        ((Toolbar) binding.toolbar).inflateMenu(R.menu.menu_health_history);
        android.view.MenuItem searchItem = ((Toolbar) binding.toolbar).getMenu().findItem(R.id.action_search_health);
        // With no action view, the menu still shows but no search listener is set.
        androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) searchItem.getActionView();
        if (searchView != null) {
            searchView.setQueryHint(getString(R.string.search_health_hint));
            searchView.setOnQueryTextListener(new SearchQueryListener(1, this));
        }

        // 4. Filter Button Logic
        ((MaterialButton) binding.filterButton).setOnClickListener(new ActionClickListener(0, this));

        refreshRecords();
    }

    public final void refreshRecords() {
        // Build Dynamic Query for Cursor
        StringBuilder sql = new StringBuilder("SELECT id, date, diagnosis, medication, cost FROM health_records WHERE animal_id = ?");
        List<String> params = new ArrayList<>();
        params.add(String.valueOf(animalId));

        if (monthFilter != null) {
            // strftime gives NULL for a date SQLite cannot parse, so such rows never match a
            // month.
            sql.append(" AND strftime('%Y-%m', date) = ?");
            params.add(monthFilter);
            // The button label names the active month, and the else branch resets it when the
            // filter is cleared.
            binding.filterButton.setText(getString(R.string.filter_active_label, monthFilter));
        } else {
            ((MaterialButton) binding.filterButton).setText(R.string.filter_by_month);
        }

        if (!searchQuery.isEmpty()) {
            sql.append(" AND (diagnosis LIKE ? OR medication LIKE ?)");
            params.add("%" + searchQuery + "%");
            params.add("%" + searchQuery + "%");
        }

        // Sorts by the stored date value, so the order is chronological only if dates are stored
        // year first.
        sql.append(" ORDER BY date DESC");

        // A fresh ReportAdapter receives this cursor on every refresh.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql.toString(), params.toArray(new String[0]));

        // Set visibility based on cursor count
        if (cursor == null || cursor.getCount() == 0) {
            ((RecyclerView) binding.historyList).setVisibility(View.GONE);
            ((TextView) binding.emptyNote).setVisibility(View.VISIBLE);
            // The note quotes the toolbar title set in onViewCreated.
            binding.emptyNote.setText(getString(R.string.no_records_found, binding.toolbar.getTitle()));
        } else {
            ((RecyclerView) binding.historyList).setVisibility(View.VISIBLE);
            ((TextView) binding.emptyNote).setVisibility(View.GONE);
        }

        ((RecyclerView) binding.historyList).setAdapter(new ReportAdapter(cursor, new CallbackAdapter(this)));

        // Sum the costs with the same filters
        StringBuilder costSql = new StringBuilder("SELECT SUM(cost) FROM health_records WHERE animal_id = ?");
        // These conditions must track the list query above, or the total would not match the rows
        // shown.
        List<String> costParams = new ArrayList<>();
        costParams.add(String.valueOf(animalId));

        if (monthFilter != null) {
            costSql.append(" AND strftime('%Y-%m', date) = ?");
            costParams.add(monthFilter);
        }
        if (!searchQuery.isEmpty()) {
            costSql.append(" AND (diagnosis LIKE ? OR medication LIKE ?)");
            costParams.add("%" + searchQuery + "%");
            costParams.add("%" + searchQuery + "%");
        }

        Cursor totalCursor = dbHelper.getReadableDatabase().rawQuery(costSql.toString(), costParams.toArray(new String[0]));
        // SUM returns a single row, which is NULL when nothing matches. The total starts at 0 for
        // when no row is read.
        double total = 0;
        if (totalCursor != null && totalCursor.moveToFirst()) {
            total = totalCursor.getDouble(0);
            totalCursor.close();
        }

        // The currency formatting comes from the helper, so the total matches amounts shown
        // elsewhere through it.
        NumberFormat fmt = LivestockDatabaseHelper.getCurrencyFormat(requireContext());

        binding.totalCost.setText(getString(R.string.total_investment_label, fmt.format(total)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            animalId = getArguments().getLong("animal_id");
        }
    }

    @Override
    public final void onDestroyView() {
        // Shows the FAB again after onViewCreated hid it.
        FloatingActionButton fab = requireActivity().findViewById(R.id.fab);
        if (fab != null) fab.setVisibility(View.VISIBLE);
        // The FAB is restored before super, while requireActivity still has the activity.
        super.onDestroyView();
        this.binding = null;
    }
}
