/*
 * Supplies options menu entries for three kinds of owner, chosen by type. Type 0 adds a mass
 * medication action to the animals screen, type 1 inflates the sales report menu with its share
 * action, and any other type forwards the create, select and prepare calls to a
 * FragmentManagerImpl. Mass medication loads the unsold animals of the current category and opens
 * a dialog for them. Sharing renders the report view to a JPEG in the cache and sends it through a
 * chooser using a FileProvider URI.
 */
package app.health;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalsFragment;
import com.quarinor.recowgnize_livestock.ui.sales.SalesReportFragment;

import fragment.FragmentManagerImpl;

import java.io.File;
import java.io.FileOutputStream;

public final class OptionsMenuHandler implements g.l_2.MenuProvider {
    /**
     * Fixes the owner's type: 0 is an AnimalsFragment, 1 a SalesReportFragment, and anything else
     * a FragmentManagerImpl.
     */
    public final int type;
    public final Object owner;

    public OptionsMenuHandler(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    private final void onAnimalsMenuClosed(Menu menu) {}

    private final void onSalesMenuClosed(Menu menu) {}

    private final void onAnimalsMenuPrepared(Menu menu) {}

    private final void onSalesMenuPrepared(Menu menu) {}

    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        switch (this.type) {
            case 0:
                // The check stops the item from being added twice when the menu is created again
                // on the same Menu.
                if (menu.findItem(1001) == null) {
                    MenuItem item = menu.add(0, 1001, 0, R.string.mass_medicate_menu_title);
                    item.setIcon(R.drawable.ic_mass_medication_96px);
                    // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the icon appears in the app bar
                    // when there is space.
                    item.setShowAsAction(1);
                }
                return;
            case 1:
                // Clearing first leaves only the sales report items, whatever the menu held
                // before.
                menu.clear();
                menuInflater.inflate(R.menu.menu_sales_report, menu);
                return;
            default:
                ((FragmentManagerImpl) this.owner).dispatchCreateOptionsMenu(menu, menuInflater);
                return;
        }
    }

    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Stays true for this menu's own item and becomes false for any other item, so other
        // handlers can still take it.
        boolean handled = true;
        switch (this.type) {
            case 0:
                if (menuItem.getItemId() == 1001) {
                    AnimalsFragment fragment = (AnimalsFragment) this.owner;
                    // -1 marks that no category is set; nothing happens then, but the item still
                    // counts as handled.
                    if (fragment.categoryId != -1L) {
                        SQLiteDatabase database = fragment.dbHelper.getReadableDatabase();
                        // Only unsold animals of the category are selected, and try-with-resources
                        // closes the cursor on every path.
                        try (Cursor cursor = database.rawQuery("SELECT id FROM animals WHERE category_id = ? AND is_sold = 0",
                                new String[]{String.valueOf(fragment.categoryId)})) {
                            if (cursor != null && cursor.getCount() > 0) {
                                long[] ids = new long[cursor.getCount()];
                                int i = 0;
                                // moveToNext() starts before the first row, so each row is visited
                                // once and ids are filled in query order.
                                while (cursor.moveToNext()) {
                                    ids[i] = cursor.getLong(0);
                                    i++;
                                }
                                String categoryName = fragment.categoryName;
                                AnimalHealthCallback callback = new AnimalHealthCallback(fragment);
                                MassMedicationDialog dialog = new MassMedicationDialog();
                                dialog.animalIds = ids;
                                dialog.medicationName = categoryName;
                                dialog.listener = callback;
                                dialog.show(fragment.getParentFragmentManager(), "AddMassHealthDialog");
                            } else {
                                String categoryName = fragment.categoryName;
                                // A null category name falls back to a generic livestock label in
                                // the long toast (duration 1).
                                String label = categoryName == null ? fragment.getString(R.string.label_livestock_fallback) : categoryName;
                                Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_no_unsold_livestock, label), 1)
                                        .show();
                            }
                        } catch (Exception e) {
                            // Any failure in the query or the dialog setup shows a short toast
                            // with the exception message.
                            Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_generic_message, e.getMessage()), 0)
                                    .show();
                        }
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 1:
                if (menuItem.getItemId() == R.id.action_share_report) {
                    SalesReportFragment fragment = (SalesReportFragment) this.owner;
                    // Nothing is rendered when no month has sales.
                    if (fragment.salesByMonth.isEmpty()) {
                        Toast.makeText(fragment.getContext(), R.string.no_sales_to_share_msg, Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // The drawing cache is enabled only for the capture, and the bitmap is
                            // taken before it is switched off again.
                            fragment.binding.reportContent.setDrawingCacheEnabled(true);
                            Bitmap snapshot = Bitmap.createBitmap(fragment.binding.reportContent.getDrawingCache());
                            fragment.binding.reportContent.setDrawingCacheEnabled(false);
                            // The shared image is the watermarked bitmap returned by the fragment,
                            // not the raw capture.
                            Bitmap shareBitmap = fragment.addWatermark(snapshot);
                            File imagesDir = new File(fragment.requireContext().getCacheDir(), "images");
                            imagesDir.mkdirs();
                            // Because the name is fixed, each share overwrites the previous report
                            // image in cache/images.
                            File imageFile = new File(imagesDir, "recowgnize_sales_report.jpg");
                            FileOutputStream stream = new FileOutputStream(imageFile);
                            // JPEG quality is 90 out of 100.
                            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                            stream.close();
                            Uri uri = FileProvider.getUriForFile(fragment.requireContext(),
                                    fragment.requireContext().getPackageName() + ".fileprovider", imageFile);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/jpeg");
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            // The period label comes from salesByMonth.firstKey(), which is the
                            // first key in the map's sort order.
                            intent.putExtra("android.intent.extra.TEXT",
                                    fragment.getString(R.string.recowgnize_app_sales_report)
                                    + fragment.formatPeriodLabel(fragment.salesByMonth.firstKey()) + "\n");
                            // The read grant lets the app picked in the chooser open the content
                            // URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_sales_report_title)));
                        } catch (Exception e) {
                            // Any failure, from the capture through the file write to the chooser,
                            // ends in a short failure toast.
                            Toast.makeText(fragment.getContext(), fragment.getString(R.string.share_sales_report_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    handled = false;
                }
                return handled;
            default:
                // For other types, the fragment manager's own result is returned.
                return ((FragmentManagerImpl) this.owner).dispatchOptionsItemSelected(menuItem);
        }
    }

    public final void onPrepareMenu(Menu menu) {
        // Types 0 and 1 have nothing to prepare; only the other types forward the call.
        switch (this.type) {
            case 0:
            case 1:
                break;
            default:
                ((FragmentManagerImpl) this.owner).dispatchPrepareOptionsMenu();
                break;
        }
    }
}
