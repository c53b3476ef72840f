/*
 * Checks the animal detail pages reached from Home, for an animal in stock and for a sold one.
 * Animals, a photo, notes, health records and a sale are seeded straight into the database or
 * through the app's database helper, then the test navigates by tapping rows as a user would. The
 * pager test reads the labels of the current page through page(), which lays out the pager's inner
 * list so the page's view exists, and follows the share menu and the FAB. Prices are compared
 * through money(), which uses the app's own currency format.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quarinor.recowgnize_livestock.ui.animals.AddAnimalFragment;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;

import app.livestock.LivestockDatabaseHelper;

/** Animal pages and detail. */
public class AnimalDetailTest extends AppTest {

    /**
     * Adds a health record through the app's database helper; only the animal, date and diagnosis
     * vary, and the other values are fixed.
     */
    private void record(long animal, String date, String diagnosis) {
        new LivestockDatabaseHelper(activity).insertHealthRecord(animal, date, diagnosis, "Rx", 10);
    }

    /** Home -> category -> animal: the pager opens on it, swipes on, shares, and the FAB edits the shown one. */
    @Test
    public void pagerShowsDetailSwipesSharesAndEdits() {
        launch();
        long cat = category("Cattle");
        // Dates are relative to today, so the ages read "3 MONTHS OLD" and "2 YEARS OLD" whenever
        // the test runs; the extra day keeps each safely past its boundary.
        long older = animal(cat, "Daisy", "T1", "m", "Born", LocalDate.now().minusMonths(3).minusDays(1).toString());
        long newer = animal(cat, "Bella", "T2", "f", "Bought", LocalDate.now().minusYears(2).minusDays(1).toString());
        ContentValues v = new ContentValues();
        v.put("buying_price", 12000);
        v.put("notes", "Calm cow");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG bytes give the detail a photo to show and to share.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        v.put("image_data", out.toByteArray());
        db().update("animals", v, "id = ?", new String[]{String.valueOf(newer)});
        // Records are inserted out of date order; the summary must list the two latest, newest
        // first, and leave out the oldest.
        record(newer, "2024-01-05", "Oldest");
        record(newer, "2024-03-10", "Newest");
        record(newer, "2024-02-20", "Middle");
        // Opening Home again from the drawer reloads it, so the category inserted after launch
        // appears.
        openDrawerItem(R.id.nav_main);

        // The list shows the later-inserted Bella first, so the pager opens on her page at
        // position 0.
        row(activity.findViewById(R.id.rv_categories), 0).performClick();
        idle();
        row(activity.findViewById(R.id.animal_list), 0).performClick();
        idle();

        // After the animal tap, the nav host shows the pager fragment.
        Fragment pager = screen();
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.viewPager);
        View page = page(viewPager);
        assertEquals("BELLA (#T2)", text(page, R.id.tv_detail_name_tag));
        assertEquals("FEMALE", text(page, R.id.chip_detail_gender));
        assertEquals("2 YEARS OLD • BOUGHT: " + LocalDate.now().minusYears(2).minusDays(1), text(page, R.id.tv_detail_date));
        assertEquals(money(12000), text(page, R.id.tv_detail_price));
        assertEquals("Calm cow", text(page, R.id.tv_detail_notes));
        assertEquals("IN STOCK", text(page, R.id.tv_sale_status));
        String health = text(page, R.id.tv_health_summary) + "|" + text(page, R.id.tv_health_summary_2);
        // The joined summary is the failure message, so a mismatch shows what was displayed.
        assertTrue(health, health.contains("2024-03-10") && health.indexOf("Newest") < health.indexOf("Middle"));
        assertFalse(health, health.contains("Oldest"));

        // Share from the toolbar menu: a chooser with the photo through the FileProvider and the details.
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // Fires the share menu item as a tap on it would.
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        idle();
        // Sharing starts a chooser wrapping the actual share intent, found under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The photo is shared under the fixed name shared_animal.jpg through the app's
        // FileProvider.
        assertEquals("content://com.quarinor.recowgnize_livestock.fileprovider/images/shared_animal.jpg", image.toString());
        String details = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(details, details.contains("BELLA (#T2)") && details.contains(money(12000)) && details.contains("Calm cow"));

        // A swipe shows the next animal, whose detail has no notes, no price and no records.
        viewPager.setCurrentItem(1);
        idle();
        page = page(viewPager);
        assertEquals("DAISY (#T1)", text(page, R.id.tv_detail_name_tag));
        assertEquals("MALE", text(page, R.id.chip_detail_gender));
        assertTrue(text(page, R.id.tv_detail_date).startsWith("3 MONTHS OLD • BORN ON THE FARM"));
        // With no buying price the price view is hidden rather than showing zero.
        assertEquals(View.GONE, page.findViewById(R.id.tv_detail_price).getVisibility());
        assertEquals("No notes", text(page, R.id.tv_detail_notes));
        assertEquals("No health records yet", text(page, R.id.tv_health_summary));

        // The FAB edits the animal shown.
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertTrue(screen() instanceof AddAnimalFragment);
        // The FAB opens the form for the animal on the current page, passing its id as animal_id.
        assertEquals(older, screen().requireArguments().getLong("animal_id"));
    }

    /** Home -> sold category -> sold animal: the detail names the buyer and the price. */
    @Test
    public void soldDetailShowsBuyerAndPrice() {
        launch();
        long cat = category("Goats");
        long goat = animal(cat, "Kid", "G9", "m", "Born", "2023-05-01");
        // The helper marks the goat sold for 15000, and a sales detail names the buyer.
        new LivestockDatabaseHelper(activity).markAnimalSold(goat, 15000, "2025-06-01");
        new LivestockDatabaseHelper(activity).insertSalesDetail(goat, "John", "");
        openDrawerItem(R.id.nav_main);

        row(activity.findViewById(R.id.rv_sold_categories), 0).performClick();
        idle();
        row(activity.findViewById(R.id.animal_list), 0).performClick();
        idle();

        View detail = screen().requireView();
        assertEquals("SOLD", text(detail, R.id.tv_sale_status));
        // trim drops any whitespace the label carries around the text.
        assertEquals("Sold to: John for " + money(15000), text(detail, R.id.tv_sold_to).trim());
        assertEquals("Date sold: 2025-06-01", text(detail, R.id.tv_date_sold).trim());
        // An animal already sold offers no button to record a sale.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_record_sale).getVisibility());
    }

    /**
     * Formats an amount with the app's currency format, so the assertions hold whatever the
     * formatter produces.
     */
    private String money(double amount) {
        return LivestockDatabaseHelper.getCurrencyFormat(activity).format(amount);
    }

    /** The page the pager shows now. */
    private static View page(ViewPager2 viewPager) {
        // The first child of a ViewPager2 is its inner RecyclerView; measuring and laying it out
        // at 1080 by 1920 binds the current page, so its view holder can be found.
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        return pages.findViewHolderForAdapterPosition(viewPager.getCurrentItem()).itemView;
    }
}
