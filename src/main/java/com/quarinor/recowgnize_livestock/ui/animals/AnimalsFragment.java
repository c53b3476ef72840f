/*
 * Shows the animals of one category that are still held (is_sold = 0) as a grid, narrowed by a
 * text search and a filter, and keeps the action bar title and a summary line in step with the
 * number of rows found. onCreate takes the category id and name from saved state or, failing that,
 * from the arguments. onCreateView builds the view and database helper, and onViewCreated wires
 * the listeners. refreshAnimalList runs from onViewCreated and onResume and rebuilds one
 * parameterised query from categoryId, searchQuery and filter. The adapter is made once and then
 * given each new cursor through swapCursor, and onDestroyView detaches it before closing the
 * helper.
 */
package com.quarinor.recowgnize_livestock.ui.animals;

import app.health.AnimalHealthCallback;
import app.health.AnimalsCallbacks;
import app.health.FragmentClickListener;
import app.health.OptionsMenuHandler;

import android.content.Context;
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
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarinor.recowgnize_livestock.R;

import androidx.fragment.app.Fragment;
import g.l_2;

import java.util.ArrayList;
import java.util.List;

import databinding.FragmentAnimalsBinding;

public class AnimalsFragment extends Fragment {
    /**
     * Set in onCreateView and nulled in onDestroyView; refreshAnimalList does nothing while it is
     * null.
     */
    public FragmentAnimalsBinding binding;
    public LivestockDatabaseHelper dbHelper;
    /**
     * Created on the first non-empty result and kept after the view is destroyed, so a later view
     * reuses it.
     */
    public AnimalAdapter adapter;
    /**
     * -1 is the "no category" marker that refreshAnimalList checks. onCreate replaces it from saved state
     * or from the arguments.
     */
    public long categoryId = -1;
    /**
     * Shown in the title and summary; when empty, the title falls back to a string resource.
     */
    public String categoryName = "";
    /**
     * Empty means no search; otherwise it is matched as a substring of the name or tag number.
     */
    public String searchQuery = "";
    /**
     * "All" adds no condition. "m" or "f" match gender, and "Bought" or "Born" match
     * acquisition_type. Any other value also adds no condition, but the summary still treats it as
     * filtered.
     */
    public String filter = "All";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAnimalsBinding.inflate(inflater, container);
        dbHelper = new LivestockDatabaseHelper(requireContext());

        // One grid column per 140dp of screen width, at least two
        float dpWidth = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density;
        // Example: 1080 px at density 2.625 is about 411 dp, and 411 / 140 truncates to 2 columns.
        // A width of 800 dp gives 5.
        int spanCount = Math.max((int)(dpWidth / 140), 2);
        binding.animalList.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));

        ((l_2) requireActivity()).g(new OptionsMenuHandler(0, this), getViewLifecycleOwner());

        return binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.searchView.setOnQueryTextListener(new AnimalsCallbacks(this));
        ((ChipGroup) binding.filterChips).setOnCheckedStateChangeListener(new AnimalHealthCallback(this));

        // Show the card and make it clickable
        MaterialCardView fab = (MaterialCardView) binding.actionCard;
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new FragmentClickListener(this, 1));

        ((SwipeRefreshLayout) binding.swipeRefresh).setOnRefreshListener(new AnimalHealthCallback(this));

        refreshAnimalList();
    }

    public final void refreshAnimalList() {
        // Returns with nothing changed when there is no view or no category, since the query needs
        // both.
        if (dbHelper == null || binding == null || categoryId == -1) return;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        StringBuilder sql = new StringBuilder("SELECT * FROM animals WHERE category_id = ? AND is_sold = 0");
        List<String> paramsList = new ArrayList<>();
        paramsList.add(String.valueOf(categoryId));

        if (searchQuery != null && !searchQuery.isEmpty()) {
            sql.append(" AND (name LIKE ? OR tag_number LIKE ?)");
            // Bound as a parameter, so quotes in the text cannot alter the SQL. A % or _ typed by
            // the user still acts as a LIKE wildcard, so "ab" becomes "%ab%" and matches a tag
            // such as "XAB1".
            String queryPattern = "%" + searchQuery + "%";
            paramsList.add(queryPattern);
            paramsList.add(queryPattern);
        }

        if (filter != null && !filter.equals("All")) {
            if (filter.equals("m") || filter.equals("f")) {
                sql.append(" AND gender = ?");
                paramsList.add(filter);
            } else if (filter.equals("Bought") || filter.equals("Born")) {
                sql.append(" AND acquisition_type = ?");
                paramsList.add(filter);
            }
        }

        // Highest id first.
        sql.append(" ORDER BY id DESC");
        // This cursor is either handed to the adapter or closed below, so every path releases or
        // transfers it.
        Cursor cursor = db.rawQuery(sql.toString(), paramsList.toArray(new String[0]));

        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // Example title: category "Goats" with 12 rows gives "Goats (12)".
                String titleLabel = (categoryName != null && !categoryName.isEmpty()) ? categoryName : getString(R.string.label_livestock_fallback);
                actionBar.setTitle(titleLabel + " (" + cursor.getCount() + ")");
            }
        }

        // Update Summary Text
        int count = cursor.getCount();
        Context context = getContext();
        if (context != null) {
            String msg;
            // With no search and the "All" filter, the summary gives the count and category.
            // Otherwise the plural form is picked by count, so 1 takes the singular, and the query
            // text is appended when one is set.
            if (searchQuery.isEmpty() && "All".equals(filter)) {
                msg = context.getString(R.string.summary_showing_all_results, count, categoryName);
            } else {
                msg = context.getResources().getQuantityString(R.plurals.summary_found_results, count, count);
                if (!searchQuery.isEmpty()) {
                    msg += context.getString(R.string.summary_for_query, searchQuery);
                }
            }
            binding.summaryText.setText(msg);
        }

        // Toggle Empty State
        if (cursor.getCount() == 0) {
            ((LinearLayout) binding.emptyState).setVisibility(View.VISIBLE);
            binding.animalList.setVisibility(View.GONE);
            // An empty result is still swapped in, so an existing adapter drops its old rows while
            // the list is hidden. With no adapter yet, nothing takes the cursor, so it is closed.
            if (adapter != null) adapter.swapCursor(cursor);
            else cursor.close();
        } else {
            ((LinearLayout) binding.emptyState).setVisibility(View.GONE);
            binding.animalList.setVisibility(View.VISIBLE);
            if (adapter == null) {
                // The adapter takes the cursor, and AnimalsCallbacks receives its item events.
                adapter = new AnimalAdapter(cursor, new AnimalsCallbacks(this));
                binding.animalList.setAdapter(adapter);
            } else {
                adapter.swapCursor(cursor);
                // After the view is recreated, the new RecyclerView has no adapter, so the
                // retained one is attached again.
                if (binding.animalList.getAdapter() == null) binding.animalList.setAdapter(adapter);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The default of -1 keeps the "no category" marker when the key is absent.
            categoryId = savedInstanceState.getLong("category_id", -1);
            categoryName = savedInstanceState.getString("category_name", "");
        }
        // The arguments are used only when saved state supplied no category.
        if (categoryId == -1 && getArguments() != null) {
            categoryId = getArguments().getLong("category_id", -1);
            categoryName = getArguments().getString("category_name", "");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The FAB belongs to the activity. Each resume points its icon and click at this fragment,
        // and onPause removes the listener so taps after leaving no longer reach it.
        FloatingActionButton fab = requireActivity().findViewById(R.id.fab);
        if (fab != null) {
            fab.setImageResource(android.R.drawable.ic_input_add);
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new FragmentClickListener(this, 0));
        }
        // Reads the arguments again so a category set after onCreate still leads to a query below.
        if (categoryId == -1 && getArguments() != null) {
            categoryId = getArguments().getLong("category_id", -1);
        }
        refreshAnimalList();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (getActivity() != null) {
            FloatingActionButton fab = getActivity().findViewById(R.id.fab);
            if (fab != null) {
                fab.setOnClickListener(null);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys are what onCreate reads back after recreation.
        outState.putLong("category_id", categoryId);
        outState.putString("category_name", categoryName);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter's cursor before the helper that produced it is closed.
        if (adapter != null) adapter.swapCursor(null);
        // The next view opens its own helper, so this one is closed with the view.
        dbHelper.close();
        binding = null;
    }
}
