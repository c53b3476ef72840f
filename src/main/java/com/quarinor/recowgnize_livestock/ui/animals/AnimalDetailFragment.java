/*
 * Shows one animal's record on a collapsing-toolbar screen. onCreate reads the animal and category
 * ids from the arguments. onCreateView inflates the layout, checks each required child view, and
 * builds the binding and the database helper. onViewCreated then wires the toolbar menu, the
 * buttons and the activity's floating button before loading data. loadAnimal fills identity,
 * price, age, sale status and photo from the animals row, and loadHealthRecords fills up to two
 * recent health entries. Both loaders read through dbHelper and write through binding, so they
 * need onCreateView to have run and cannot run after onDestroyView clears the binding.
 */
package com.quarinor.recowgnize_livestock.ui.animals;

import app.health.AnimalDetailClickListener;
import app.health.CompatUtils;
import app.health.ShareAnimalMenuListener;

import app.livestock.LivestockDatabaseHelper;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import com.quarinor.recowgnize_livestock.R;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import java.time.LocalDate;
import java.time.Period;

import databinding.AnimalDetailBinding;

public class AnimalDetailFragment extends Fragment {

    /**
     * Holds the inflated views; set in onCreateView and cleared in onDestroyView, so it is
     * non-null only while the fragment's view exists.
     */
    public AnimalDetailBinding binding;
    /**
     * Row id of the animal shown; stays 0, the long default, when the fragment has no arguments or
     * the key is absent.
     */
    public long animalId;
    public long categoryId; 
    /**
     * Created in onCreateView, so both loaders depend on that callback having run first.
     */
    public LivestockDatabaseHelper dbHelper;
    /**
     * Decoded photo from the last loadAnimal; stays null when the row has no image bytes, and is
     * kept on the fragment so it stays reachable after the method returns.
     */
    public Bitmap photoBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong returns 0 for an absent key, so a missing id becomes 0 rather than
        // failing here.
        if (getArguments() != null) {
            animalId = getArguments().getLong("animal_id");
            categoryId = getArguments().getLong("category_id");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setupFab();

        // Clearing before inflating leaves only the items of menu_animal_detail on the toolbar.
        binding.toolbar.getMenu().clear();
        binding.toolbar.inflateMenu(R.menu.menu_animal_detail);
        binding.toolbar.setOnMenuItemClickListener(new ShareAnimalMenuListener(this));

        // One listener class serves every control, each with its own integer code: 0 quick add, 1
        // the floating button, 2 record sale, 3 the health card.
        binding.btnRecordSale.setOnClickListener(new AnimalDetailClickListener(this, 2));

        binding.healthHistoryCard.setOnClickListener(new AnimalDetailClickListener(this, 3));

        binding.btnQuickAdd.setOnClickListener(new AnimalDetailClickListener(this, 0));

        // Both loaders query the database on the calling thread each time the view is created.
        loadAnimal();
        loadHealthRecords(); 
    }
    
    public final void loadAnimal() {
        // animalId is passed as a bound argument rather than pasted into the SQL, and only the
        // first matching row is read.
        String query = "SELECT * FROM animals WHERE id = ?";
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(query, new String[]{String.valueOf(animalId)});

        // When no row matches, every view keeps its layout defaults and the method only closes the
        // cursor.
        if (cursor != null && cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            String tag = cursor.getString(cursor.getColumnIndexOrThrow("tag_number"));
            String gender = cursor.getString(cursor.getColumnIndexOrThrow("gender"));
            String acqType = cursor.getString(cursor.getColumnIndexOrThrow("acquisition_type"));
            String acqDate = cursor.getString(cursor.getColumnIndexOrThrow("acquisition_date"));
            String notes = cursor.getString(cursor.getColumnIndexOrThrow("notes"));
            double price = cursor.getDouble(cursor.getColumnIndexOrThrow("buying_price"));
            byte[] imageBytes = cursor.getBlob(cursor.getColumnIndexOrThrow("image_data"));
            // Exactly 1 means sold; any other value takes the in-stock branch below.
            int isSold = cursor.getInt(cursor.getColumnIndexOrThrow("is_sold"));
            String saleDate = cursor.getString(cursor.getColumnIndexOrThrow("sale_date"));

            java.text.NumberFormat format = LivestockDatabaseHelper.getCurrencyFormat(requireContext());

            // Example: name "red" and tag "17" give "RED (#17)", while the toolbar title keeps the
            // stored case.
            binding.tvDetailNameTag.setText(name.toUpperCase() + " (#" + tag + ")");
            binding.collapsingToolbar.setTitle(name);
            // Only "m" or "M" maps to the male label; any other stored value, including "f" or an
            // empty string, shows the female label.
            binding.chipDetailGender.setText(gender.equalsIgnoreCase("m") ? getString(R.string.rb_male).toUpperCase() : getString(R.string.rb_female).toUpperCase());
            binding.chipDetailType.setText(acqType.toUpperCase());
            binding.tvDetailNotes.setText(notes.isEmpty() ? getString(R.string.detail_no_notes) : notes);

            // Born animals have no purchase, so the price label and value are both hidden; every
            // other acquisition type shows buying_price through the helper's currency format.
            if(acqType.equalsIgnoreCase("Born")) {
                binding.tvLabelPrice.setVisibility(View.GONE);
                binding.tvDetailPrice.setVisibility(View.GONE);
            } else {
                binding.tvLabelPrice.setVisibility(View.VISIBLE);
                binding.tvDetailPrice.setVisibility(View.VISIBLE);
                binding.tvDetailPrice.setText(format.format(price));
            }

            String ageString;
            try {
                if (acqDate != null && !acqDate.isEmpty()) {
                    // acqDate is split on hyphens, with parts 0, 1 and 2 taken as year, month and
                    // day. A value with too few parts, non-numeric parts or an impossible date
                    // throws, and the catch below turns that into the unknown-age text.
                    String[] parts = acqDate.split("-");
                    LocalDate birth = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                    // The age is measured from the acquisition date, whatever the acquisition
                    // type.
                    Period period = Period.between(birth, LocalDate.now());

                    // Only the largest nonzero unit is shown. Fourteen months back gives a Period
                    // of 1 year 2 months, so only "1" year is formatted; 40 days back gives 1
                    // month; 9 days back shows days. The count is passed twice, once to choose the
                    // plural form and once as the format argument.
                    if (period.getYears() > 0) {
                        ageString = getResources().getQuantityString(R.plurals.age_years_plural, period.getYears(), period.getYears());
                    } else if (period.getMonths() > 0) {
                        ageString = getResources().getQuantityString(R.plurals.age_months_plural, period.getMonths(), period.getMonths());
                    } else {
                        ageString = getString(R.string.age_days_old, period.getDays());
                    }
                } else {
                    ageString = getString(R.string.age_unknown);
                }
            } catch (Exception e) {
                ageString = getString(R.string.age_unknown);
            }

            // Only "Born" yields the born label; any other type, whatever its text, reads as
            // bought.
            String acqLabel = acqType.equalsIgnoreCase("Born") 
                    ? getString(R.string.sw_acquisition_born).toUpperCase() 
                    : getString(R.string.sw_acquisition_bought).toUpperCase();

            // Joins the upper-cased age, the acquisition label and the stored date string into one
            // line through the detail_age_date_label format.
            String finalString = getString(R.string.detail_age_date_label, ageString.toUpperCase(), acqLabel, acqDate);

            binding.tvDetailDate.setText(finalString);

            // Sold gives red status text, hides the record-sale button and shows the sale date and
            // buyer rows. The else branch reverses each of these, so reloading after a state
            // change leaves no stale visibility.
            if (isSold == 1) {
                binding.tvSaleStatus.setText(R.string.detail_sold_status);
                binding.tvSaleStatus.setTextColor(android.graphics.Color.RED);
                binding.btnRecordSale.setVisibility(View.GONE); 

                binding.tvSoldTo.setVisibility(View.VISIBLE);
                binding.tvDateSold.setVisibility(View.VISIBLE);

                // The sale date is wrapped in a green font tag. If the formatted text contains the
                // English "Date sold:" prefix, that prefix is made bold; text without it passes
                // through unchanged.
                String dsFull = getString(R.string.detail_label_date_sold, "<font color='#2E7D32'>" + saleDate + "</font> ").replace("Date sold:", "<b>Date sold:</b>");
                binding.tvDateSold.setText(CompatUtils.fromHtmlText(dsFull));

                // The buyer comes from a separate table. Try-with-resources closes this second
                // cursor when the block ends, while the outer animal cursor stays open for the
                // read just below.
                try (Cursor saleCursor = dbHelper.getReadableDatabase().rawQuery("SELECT buyer_name FROM sales_details WHERE animal_id = ? LIMIT 1", new String[]{String.valueOf(animalId)})) {

                    // selling_price is read from the animal row, not from sales_details, so a
                    // price is shown even when no sales_details row exists.
                    double finalPrice = cursor.getDouble(cursor.getColumnIndexOrThrow("selling_price"));
                    String val2 = format.format(finalPrice);

                    // With a buyer row, both buyer and price are shown in green; without one, the
                    // line falls back to the price alone. Because of LIMIT 1, only the first
                    // matching sale row is used when several exist.
                    if (saleCursor != null && saleCursor.moveToFirst()) {
                        String buyer = saleCursor.getString(0);

                        String stFull = getString(R.string.detail_label_sold_to, "<font color='#2E7D32'>" + buyer + "</font> ", "<font color='#2E7D32'>" + val2 + "</font> ");                        
                        binding.tvSoldTo.setText(CompatUtils.fromHtmlText(stFull));
                    } else {
                        String stFull = getString(R.string.detail_label_sold_for_price, val2);                        
                        binding.tvSoldTo.setText(CompatUtils.fromHtmlText(stFull));
                    }
                }
            } else {
                binding.tvSaleStatus.setText(R.string.detail_in_stock_status);
                binding.tvSaleStatus.setTextColor(android.graphics.Color.parseColor("#2E7D32"));
                binding.btnRecordSale.setVisibility(View.VISIBLE); 
                binding.tvSoldTo.setVisibility(View.GONE);
                binding.tvDateSold.setVisibility(View.GONE);
            }

            // A null blob leaves the image view and photoBitmap as they were. decodeByteArray
            // returns null for bytes it cannot decode, and setting that null clears the image
            // view.
            if (imageBytes != null) {
                photoBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                binding.ivDetailPhoto.setImageBitmap(photoBitmap);
            }
        }
        // Reached whether or not a row matched, so the cursor is closed on both paths.
        if (cursor != null) cursor.close();
    }

    public final void loadHealthRecords() {
        // ORDER BY date DESC with LIMIT 2 yields at most the two rows with the highest date
        // values, which are the newest first when dates are stored year first.
        String query = "SELECT date, diagnosis, medication FROM health_records WHERE animal_id = ? ORDER BY date DESC LIMIT 2";

        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(query, new String[]{String.valueOf(animalId)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String d1 = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                String diag1 = cursor.getString(cursor.getColumnIndexOrThrow("diagnosis"));
                String med1 = cursor.getString(cursor.getColumnIndexOrThrow("medication"));

                // Each field gets its own HTML: the date bold and red followed by a line break,
                // the diagnosis green, the medication italic. fromHtmlText then turns the string
                // into styled text.
                String dFull = "<font color='#ff0000'><b>" + d1 + "</b></font><br />";
                String valFull = "<font color='#2E7D32'>" + diag1 + "</font> ";
                String medFull = "<i>" + med1 + "</i>";

                // The leading 1 or 2 numbers the row within the shared detail_health_row_format
                // string.
                String full1 = getString(R.string.detail_health_row_format, 1, dFull, valFull, medFull);

                binding.tvHealthSummary.setText(CompatUtils.fromHtmlText(full1));

                // A second row fills and shows the second summary. With only one record it is
                // hidden, so text from an earlier load cannot linger.
                if (cursor.moveToNext()) {
                    String d2 = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                    String diag2 = cursor.getString(cursor.getColumnIndexOrThrow("diagnosis"));
                    String med2 = cursor.getString(cursor.getColumnIndexOrThrow("medication"));
                    
                    dFull = "<font color='#ff0000'><b>" + d2 + "</b></font><br />";
                    valFull = "<font color='#2E7D32'>" + diag2 + "</font> ";
                    medFull = "<i>" + med2 + "</i>";

                    String full2 = getString(R.string.detail_health_row_format, 2, dFull, valFull, medFull);


                    binding.tvHealthSummary2.setText(CompatUtils.fromHtmlText(full2));
                    binding.tvHealthSummary2.setVisibility(View.VISIBLE); 
                } else {
                    binding.tvHealthSummary2.setVisibility(View.GONE);
                }
            } else {
                // No records: the first view shows the empty message and the second is hidden.
                binding.tvHealthSummary.setText(R.string.detail_health_empty);
                binding.tvHealthSummary2.setVisibility(View.GONE);
            }
            cursor.close();
        }
    }

    public final void setupFab() {
        // The floating button lives in the host activity's layout, not this fragment's, so there
        // is nothing to set up while detached.
        if (getActivity() == null) return;
        com.google.android.material.floatingactionbutton.FloatingActionButton fab =
                getActivity().findViewById(R.id.fab);
        if(fab != null) {
            fab.setImageResource(android.R.drawable.ic_menu_edit);
            fab.setVisibility(View.VISIBLE);
            // Icon, visibility and listener are reassigned each time because the activity-owned
            // button keeps whatever was last set on it.
            fab.setOnClickListener(new AnimalDetailClickListener(this, 1));
        }
    }

    @Override
    public final void onResume() {
        // marks the lifecycle callback as handled
        super.onResume();
        // Reapplied on every resume, so the shared button returns to this fragment's edit action
        // whenever the screen comes back into view.
        setupFab();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the view hierarchy be collected while the fragment instance
        // lives on. Any loader call after this point would meet a null binding.
        binding = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_animal_detail, container, false);

        // i always holds the id being checked, so when a lookup returns null the exception at the
        // end names the first missing view. For example, if tv_detail_notes is absent, i equals
        // R.id.tv_detail_notes when the nesting falls through.
        int i = R.id.btn_quick_add;
        MaterialButton materialButton = ViewBindings.findChildViewById(rootView, R.id.btn_quick_add);
        if (materialButton != null) {
            i = R.id.btn_record_sale;
            MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, R.id.btn_record_sale);
            if (materialButton2 != null) {
                i = R.id.chip_detail_gender;
                Chip chip = ViewBindings.findChildViewById(rootView, R.id.chip_detail_gender);
                if (chip != null) {
                    i = R.id.chip_detail_type;
                    Chip chip2 = ViewBindings.findChildViewById(rootView, R.id.chip_detail_type);
                    if (chip2 != null) {
                        i = R.id.collapsing_toolbar;
                        CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
                        if (collapsingToolbarLayout != null) {
                            i = R.id.health_history_card;
                            MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, R.id.health_history_card);
                            if (materialCardView != null) {
                                i = R.id.iv_detail_photo;
                                ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.iv_detail_photo);
                                if (imageView != null) {
                                    i = R.id.layout_chips;
                                    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.layout_chips);
                                    if (linearLayout != null) {
                                        i = R.id.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                        if (toolbar != null) {
                                            i = R.id.tv_date_sold;
                                            TextView textView = ViewBindings.findChildViewById(rootView, R.id.tv_date_sold);
                                            if (textView != null) {
                                                i = R.id.tv_detail_date;
                                                TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.tv_detail_date);
                                                if (textView2 != null) {
                                                    i = R.id.tv_detail_name_tag;
                                                    TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.tv_detail_name_tag);
                                                    if (textView3 != null) {
                                                        i = R.id.tv_detail_notes;
                                                        TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.tv_detail_notes);
                                                        if (textView4 != null) {
                                                            i = R.id.tv_detail_price;
                                                            TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.tv_detail_price);
                                                            if (textView5 != null) {
                                                                i = R.id.tv_health_summary;
                                                                TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.tv_health_summary);
                                                                if (textView6 != null) {
                                                                    i = R.id.tv_health_summary_2;
                                                                    TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.tv_health_summary_2);
                                                                    if (textView7 != null) {
                                                                        i = R.id.tv_label_price;
                                                                        TextView textView8 = ViewBindings.findChildViewById(rootView, R.id.tv_label_price);
                                                                        if (textView8 != null) {
                                                                            i = R.id.tv_sale_status;
                                                                            TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.tv_sale_status);
                                                                            if (textView9 != null) {
                                                                                i = R.id.tv_sold_to;
                                                                                TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.tv_sold_to);
                                                                                if (textView10 != null) {

                                                                                    // The root must be a CoordinatorLayout, or the cast
                                                                                    // throws ClassCastException.
                                                                                    binding = new AnimalDetailBinding((CoordinatorLayout) rootView,
                                                                                            materialButton, materialButton2, chip, chip2,
                                                                                            collapsingToolbarLayout, materialCardView,
                                                                                            imageView, toolbar, textView,
                                                                                            textView2, textView3, textView4,
                                                                                            textView5, textView6, textView7,
                                                                                            textView8, textView9, textView10);

                                                                                    // Created here rather than in onCreate, so a new
                                                                                    // helper is made each time the view is recreated;
                                                                                    // requireContext supplies the context once the
                                                                                    // fragment is attached.
                                                                                    dbHelper = new LivestockDatabaseHelper(requireContext());

                                                                                    return binding.root;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
