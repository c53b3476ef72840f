/*
 * Shows sold animals as a profit report grouped by sale month, with search, category and
 * acquisition filters. After the view is bound, onViewCreated fills the category spinner from the
 * database, wires the chips, search box and list, and calls loadSales; setAcquisitionFilter and
 * onResume call it again. loadSales builds one SQL query from the current filter fields and
 * derives cost, profit and margin for each animal. It buckets the rows into salesByMonth, flattens
 * them into month headers and items in the adapter's list, and writes either a summary or an
 * empty-state message. The activity's shared floating action button gets this fragment's handler
 * on resume and loses it on pause.
 */
package com.quarinor.recowgnize_livestock.ui.sales;

import listeners.SearchQueryListener;

import app.health.OptionsMenuHandler;
import app.health.ReportAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarinor.recowgnize_livestock.R;

import d4.ClickHandler;
import d4.ScrollHandler;
import d4.FilterSelectionListener;
import d4.SaleItem;

import androidx.fragment.app.Fragment;
import g.l_2;

import androidx.viewbinding.ViewBindings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.livestock.LivestockDatabaseHelper;

import y3.FragmentSalesReportBinding;

public class SalesReportFragment extends Fragment {

    public FragmentSalesReportBinding binding;
    /**
     * Rebuilt from scratch on every loadSales call, keyed by the yyyy-MM prefix of sale_date; the
     * summary total and count are read from it.
     */
    public TreeMap<String, List<SaleItem>> salesByMonth;
    public LivestockDatabaseHelper dbHelper;
    public ReportAdapter reportAdapter;


    // Filter State Flags
    public Long categoryFilter = null;
    public final String genderFilter = "All";
    /**
     * "All" adds no clause; any other value must equal acquisition_type exactly in SQL, though
     * cost logic compares "Bought" case-insensitively.
     */
    public String acquisitionFilter = "All";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists, because onViewCreated and loadSales both read the
        // database through it.
        dbHelper = new LivestockDatabaseHelper(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_report, container, false);
        // Tracks which required view is being looked up, for the error message
        int id = R.id.chipAllAcq;
        Chip chipAllAcq = (Chip) ViewBindings.findChildViewById(view, R.id.chipAllAcq);
        if (chipAllAcq != null) {
            id = R.id.chip_born;
            Chip chipBorn = (Chip) ViewBindings.findChildViewById(view, R.id.chip_born);
            if (chipBorn != null) {
                id = R.id.chip_bought;
                Chip chipBought = (Chip) ViewBindings.findChildViewById(view, R.id.chip_bought);
                if (chipBought != null) {
                    id = R.id.layout_empty_state;
                    LinearLayout layoutEmptyState = (LinearLayout) ViewBindings.findChildViewById(view,
                            R.id.layout_empty_state);
                    if (layoutEmptyState != null) {
                        id = R.id.rv_sales_reports;
                        RecyclerView rvSalesReports = (RecyclerView) ViewBindings.findChildViewById(view,
                                R.id.rv_sales_reports);
                        if (rvSalesReports != null) {
                            id = R.id.searchView;
                            SearchView searchView = (SearchView) ViewBindings.findChildViewById(view,
                                    R.id.searchView);
                            if (searchView != null) {
                                id = R.id.spinner_category;
                                Spinner spinnerCategory = (Spinner) ViewBindings.findChildViewById(view,
                                        R.id.spinner_category);
                                if (spinnerCategory != null) {
                                    id = R.id.tv_empty_subtitle;
                                    TextView tvEmptySubtitle = (TextView) ViewBindings.findChildViewById(view,
                                            R.id.tv_empty_subtitle);
                                    if (tvEmptySubtitle != null) {
                                        id = R.id.tv_empty_title;
                                        TextView tvEmptyTitle = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.tv_empty_title);
                                        if (tvEmptyTitle != null) {
                                            id = R.id.tv_report_summary;
                                            TextView tvReportSummary = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.tv_report_summary);
                                            if (tvReportSummary != null) {
                                                // The layout root must be a LinearLayout; this cast
                                                // throws ClassCastException otherwise.
                                                LinearLayout rootView = (LinearLayout) view;
                                                binding = new FragmentSalesReportBinding(rootView, chipAllAcq,
                                                        chipBorn, chipBought, layoutEmptyState, rvSalesReports,
                                                        searchView, spinnerCategory, tvEmptySubtitle, tvEmptyTitle,
                                                        tvReportSummary);
                                                return rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; id still holds that view's resource ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Add Menu Provider
        ((l_2) requireActivity()).g( new OptionsMenuHandler(1, this), getViewLifecycleOwner()
        );
        if (isAdded() && getContext() != null) {
            List<String> categoriesList = new ArrayList<>();
            categoriesList.add(getString(R.string.all_categories_text));

            // Spinner index 0 is the all-categories label, and positions 1 and on follow the rows
            // in the order this query returns them, with no ORDER BY.
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Try-with-resources closes the cursor even if reading a row throws.
            try (Cursor c = db.rawQuery("SELECT name FROM categories", null)) {
                if (c != null && c.moveToFirst()) {
                    do {
                        categoriesList.add(c.getString(0));
                    } while (c.moveToNext());
                }
            }

            ArrayAdapter<String> catAdapter = new ArrayAdapter<>(
                    requireContext(), android.R.layout.simple_spinner_item, categoriesList);
            catAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((Spinner) binding.spinnerCategory).setAdapter(catAdapter);

            ((Spinner) binding.spinnerCategory).setOnItemSelectedListener(new FilterSelectionListener(this, categoriesList));
        }

        // The integer passed to each ClickHandler selects its action; the three chips use 1, 2 and
        // 3 and the FAB in onResume uses 0.
        binding.chipAllAcq.setOnClickListener(new ClickHandler(this, 1));
        binding.chipBought.setOnClickListener(new ClickHandler(this, 2));
        binding.chipBorn.setOnClickListener(new ClickHandler(this, 3));

        binding.rvSalesReports.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        reportAdapter = new ReportAdapter(this);
        binding.rvSalesReports.setAdapter(reportAdapter);
        binding.rvSalesReports.addOnScrollListener(new ScrollHandler(0,this));
        // Runs before the search listener is attached, so the first load always uses whatever
        // query text the SearchView already holds.
        loadSales();
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(8, this));
    }

    /**
     * Each call re-reads all sold animals that match the filters and replaces both the list
     * contents and the summary line.
     */
    public final void loadSales() {
        // Keys are yyyy-MM, so reverse order puts the newest month first.
        salesByMonth = new TreeMap<>(Collections.reverseOrder());
        // The query string gets a "?" only together with a matching entry in args, so placeholders
        // and bound values stay in the same order.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String searchQuery = binding.searchView.getQuery().toString().trim();

        StringBuilder sql = new StringBuilder(
                "SELECT id, name, tag_number, category_id, gender, image_data, buying_price, acquisition_type, " +
                        "acquisition_date, selling_price, sale_date, " +
                        "(SELECT IFNULL(SUM(cost), 0) FROM health_records WHERE animal_id = animals.id) as total_health_costs " +
                        "FROM animals WHERE is_sold = 1");

        List<String> args = new ArrayList<>();

        // Apply Filters (Search, Category, Gender, Acquisition)
        if (!searchQuery.isEmpty()) {
            sql.append(" AND (name LIKE ? OR tag_number LIKE ?)");
            // Wrapping with % on both sides makes LIKE a substring match; the same value is added
            // twice because name and tag_number each have a placeholder.
            args.add("%" + searchQuery + "%"); args.add("%" + searchQuery + "%");
        }
        if (categoryFilter != null) { sql.append(" AND animals.category_id = ?"); args.add(String.valueOf(categoryFilter)); }
        if (!genderFilter.equals("All")) { sql.append(" AND animals.gender = ?"); args.add(genderFilter); }
        if (!acquisitionFilter.equals("All")) { sql.append(" AND animals.acquisition_type = ?"); args.add(acquisitionFilter); }

        sql.append(" ORDER BY sale_date DESC");

        try (Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[0]))) {
            if (cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(0);
                    String name = cursor.getString(1);
                    String tag = cursor.getString(2);
                    long catId = cursor.getLong(3);
                    String gender = cursor.getString(4);
                    byte[] imageData = cursor.getBlob(5);
                    double buyingPrice = cursor.getDouble(6);
                    String acqType = cursor.getString(7);
                    String acqDate = cursor.getString(8);
                    double sellPrice = cursor.getDouble(9);
                    String saleDate = cursor.getString(10);
                    double otherCosts = cursor.getDouble(11); // Health costs

                    // 1. CALCULATE TOTAL COST
                    double totalCost = otherCosts;
                    // Only bought animals carry their buying price as cost; born animals count
                    // only health costs. Example: bought for 500 with 100 of health costs gives
                    // totalCost 600.
                    if (acqType.equalsIgnoreCase("Bought")) {
                        totalCost += buyingPrice;
                    }

                    // 2. CALCULATE PROFIT
                    double profit = sellPrice - totalCost;

                    // 3. CALCULATE PROFIT MARGIN
                    double profitMargin = 0;
                    // Below 1 the cost is treated as zero to avoid dividing by tiny values.
                    // Example: cost 600, sold 900 gives profit 300 and margin 50; born, no health
                    // costs, sold 400 gives 100; cost 0 and price 0 gives 0.
                    if (totalCost >= 1) {
                        profitMargin = (profit / totalCost) * 100.0;
                    } else if (sellPrice > 0) {
                        profitMargin = 100.0;
                    }

                    // Get Category Name
                    String catName = "N/A";
                    // One extra query per sold animal; a category ID with no matching row leaves
                    // catName as "N/A".
                    try (Cursor cc = dbHelper.getReadableDatabase().rawQuery("SELECT name FROM categories WHERE id = ?", new String[]{String.valueOf(catId)})) {
                        if (cc != null && cc.moveToFirst()) catName = cc.getString(0);
                    }

                    // Calculate Duration string
                    String durationStr = formatDuration(acqDate, saleDate);


                    SaleItem item = new SaleItem();
                    item.animalId = id; item.categoryId = catId; item.animalName = name; item.animalTag = tag;
                    item.image = imageData; item.sellingPrice = sellPrice; item.profit = profit;
                    item.percent = profitMargin;
                    item.soldDate = saleDate;
                    item.acquisition = acqType;
                    item.daysHeld = durationStr;

                    // Sale dates longer than 6 characters are grouped by their first seven
                    // (yyyy-MM); null or shorter dates all fall under the empty key, which reverse
                    // ordering places after every real month.
                    String headerKey = saleDate == null || saleDate.length() < 7 ? "" : saleDate.substring(0, 7);
                    if (!salesByMonth.containsKey(headerKey)) salesByMonth.put(headerKey, new ArrayList<>());
                    salesByMonth.get(headerKey).add(item);

                } while (cursor.moveToNext());
            }
        }

        // Calculate Total Items Count
        int totalCount = 0;
        // Counted after the loop so the empty check reflects the rows that actually landed in the
        // map.
        for (List<SaleItem> items : salesByMonth.values()) {
            totalCount += items.size();
        }

        if (totalCount == 0) {
            binding.rvSalesReports.setVisibility(View.GONE);
            binding.layoutEmptyState.setVisibility(View.VISIBLE);
            // Throws IllegalStateException if the fragment is no longer attached, before any
            // string resources are set.
            requireContext();
            // With no search text, category or acquisition filter, an empty result means nothing
            // has been sold; any active filter shows the no-match text instead.
            if (searchQuery.isEmpty() && categoryFilter == null && acquisitionFilter.equals("All")){
                // CASE A: No sales recorded yet
                binding.tvEmptyTitle.setText(R.string.empty_sales_title);
                binding.tvEmptySubtitle.setText(R.string.empty_sales_subtitle);
            }
            else {
                // CASE B: User is filtering/searching, but no results found
                binding.tvEmptyTitle.setText(R.string.no_match_found_title);
                binding.tvEmptySubtitle.setText(R.string.no_match_found_subtitle);
            }
            ((TextView)binding.tvReportSummary).setText(R.string.no_results_found);
            ((TextView)binding.tvReportSummary).setTextColor(Color.GRAY);

            // Returning here leaves the adapter's previous list contents in place, hidden behind
            // the empty-state layout.
            return;
        }

        // Switch UI to "Has Data" State
        binding.rvSalesReports.setVisibility(View.VISIBLE);
        binding.layoutEmptyState.setVisibility(View.GONE);

        // Flatten into month headers, each followed by its sales
        ArrayList items = (ArrayList) reportAdapter.data;
        items.clear();
        for (Map.Entry<String, List<SaleItem>> entry : salesByMonth.entrySet()) {
            items.add(formatPeriodLabel(entry.getKey()));
            items.addAll(entry.getValue());
        }
        // A full refresh is needed because the whole list was cleared and rebuilt.
        reportAdapter.notifyDataSetChanged();

        if (salesByMonth == null) return;
        // Net is the sum of per-item profits, so losses reduce it; a net of exactly 0 is reported
        // with the profit wording.
        double totalNet = 0;
        for (List<SaleItem> monthItems : salesByMonth.values()) {
            for (SaleItem item : monthItems) totalNet += item.profit;
        }
        // Formatted with the app's currency format and passed with totalCount into the profit or
        // loss format string, which also sets one text color for profit and another for loss.
        String totalNetFormatted = LivestockDatabaseHelper.getCurrencyFormat(requireContext()).format(totalNet);

        String summaryText;
        if (totalNet >= 0) {
            summaryText = getString(R.string.total_profit_format, totalNetFormatted, totalCount);
            ((TextView)binding.tvReportSummary).setTextColor(Color.parseColor("#2E7D32"));
        } else {
            summaryText = getString(R.string.total_loss_format, totalNetFormatted, totalCount);
            ((TextView)binding.tvReportSummary).setTextColor(Color.parseColor("#C62828"));
        }
        ((TextView)binding.tvReportSummary).setText(summaryText);
    }

    /**
     * Uses the first 10 characters as yyyy-MM-dd and renders month and year upper-cased in the
     * device locale. No context or blank input gives the literal "UNKNOWN", and a parse failure
     * gives the localized unknown-date string.
     */
    public final String monthHeader(String dateStr) {
        Context context = getContext();
        if (context == null || dateStr == null || dateStr.trim().isEmpty()) return "UNKNOWN";
        try {
            String pure = (dateStr.length() > 10) ? dateStr.substring(0, 10) : dateStr;
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(pure);
            SimpleDateFormat monthFmt = new SimpleDateFormat("MMM. yyyy", Locale.getDefault());
            return (date != null) ? monthFmt.format(date).toUpperCase() : context.getString(R.string.unknown_date);
        } catch (Exception e) { return context.getString(R.string.unknown_date); }
    }

    /**
     * Example: key "yyyy-MM" becomes "yyyy-MM-01" and then a label such as "MMM. yyyy". The empty
     * key becomes "-01", which goes through the same parse-or-fallback path.
     */
    public final String formatPeriodLabel(String periodKey) {
        // A yyyy-MM key is read as the first day of its month.
        return monthHeader(periodKey + "-01");
    }

    /**
     * Draws the source bitmap onto a new bitmap of the same size and config, then overlays the
     * watermark string in bold white at alpha 180 of 255.
     */
    public final Bitmap addWatermark(Bitmap originalBitmap) {
        int w = originalBitmap.getWidth();
        int h = originalBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, originalBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(originalBitmap, 0.0F, 0.0F, null);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setAntiAlias(true);
        paint.setAlpha(180);
        String text = getString(R.string.recowgnize_app_watermark);
        // Strings over 20 characters get the smaller 28 size so longer text still fits the corner.
        if (text.length() > 20) { paint.setTextSize(28.0F); } else { paint.setTextSize(36.0F); }
        // Right-aligns the text 20 pixels from the right edge, with its baseline 20 pixels above
        // the bottom edge.
        float xPos = (w - paint.measureText(text)) - 20.0F;
        float yPos = h - 20;
        canvas.drawText(text, xPos, yPos, paint);
        return result;
    }

    /**
     * Returns a localized held-duration between two yyyy-MM-dd dates; a null or unparseable date
     * ends in the catch and yields "0" plus the short days label.
     */
    public final String formatDuration(String acqDate, String sellDate) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date dAcq = fmt.parse(acqDate);
            Date dSell = fmt.parse(sellDate);

            if (dAcq == null || dSell == null) return "0 " + getString(R.string.label_days_short);

            // abs makes the result independent of which date is earlier; the millisecond gap is
            // truncated to whole days.
            long diff = Math.abs(dSell.getTime() - dAcq.getTime());
            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

            Resources res = getResources();

            // Months are fixed 30-day blocks and years 365 days. Example: 45 days gives 1 month;
            // 400 days gives 1 year and 35/30 = 1 month.
            if (days < 30) {
                // Less than a month: show days
                return res.getQuantityString(R.plurals.duration_days, (int) days, days);
            } else if (days < 365) {
                // Less than a year: show months
                int months = (int) (days / 30);
                return res.getQuantityString(R.plurals.duration_months, months, months);
            } else {
                // More than a year: show years & months
                int years = (int) (days / 365);
                // Can be 0, as in 730 days, which still prints a zero-month part after the years.
                int remainingMonths = (int) ((days % 365) / 30);

                String yearPart = res.getQuantityString(R.plurals.duration_years, years, years);
                String monthPart = res.getQuantityString(R.plurals.duration_months, remainingMonths, remainingMonths);

                return yearPart + ", " + monthPart;
            }
        } catch (Exception e) {
            return "0 " + getString(R.string.label_days_short);
        }
    }

    /**
     * Expects "All", "Bought" or "Born"; any other value unchecks all three chips but is still
     * used as the SQL filter.
     */
    public final void setAcquisitionFilter(String type) {
        acquisitionFilter = type;

        // Update Chip UI states
        ((Chip) binding.chipAllAcq).setChecked(type.equals("All"));
        ((Chip) binding.chipBought).setChecked(type.equals("Bought"));
        ((Chip) binding.chipBorn).setChecked(type.equals("Born"));

        // The list is reloaded right away so the chips and the results change together.
        loadSales();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (getActivity() != null) {
            FloatingActionButton fab = getActivity().findViewById(R.id.fab);
            if (fab != null) {
                // Clears the listener, restores the add icon and hides the shared FAB, so after
                // this fragment leaves view the button no longer carries its handler.
                fab.setOnClickListener(null); fab.setImageResource(android.R.drawable.ic_input_add); fab.hide();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getActivity() != null) {
            FloatingActionButton fab = getActivity().findViewById(R.id.fab);
            if (fab != null) {
                fab.setVisibility(View.VISIBLE); fab.show();
                fab.setImageResource(android.R.drawable.stat_sys_upload);
                // Attached on every resume because onPause removes it.
                fab.setOnClickListener(new ClickHandler(this, 0));
            }
        }
        // On first display this runs after the load in onViewCreated, so the data is queried
        // twice; later resumes pick up changes made elsewhere.
        loadSales();
    }
}
