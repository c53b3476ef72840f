/*
 * Drives the add and edit animal form end to end under Robolectric, checking both the screen and
 * the rows in the animals table. Each test opens Goats from Home through openGoats, then taps,
 * types and picks dates through small helpers that idle the main looper after each action. Photo
 * input is simulated by answering the activities the form starts: the gallery pick, the camera
 * permission request and the cropper, which returnCrop answers with a uri or an error. stored()
 * reads every animals row back as one string, so a single assertion checks all saved fields.
 */
package com.quarinor.recowgnize_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageOptions;
import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

/** Add an animal from the animals list's FAB, edit it from a long press. */
public class AddAnimalTest extends AppTest {

    /** Goats (optionally with a sold animal) opened from Home: its animals list, or its sold list. */
    private RecyclerView openGoats(boolean sold) throws Exception {
        // launch must come first because db() and every view lookup go through the activity it
        // sets.
        launch();
        long goats = category("Goats");
        if (sold) {
            // For the sold case the sale and a photo are written straight into the row, so the
            // sold list has an animal with a sale to edit.
            long id = animal(goats, "Sue", "T5", "f", "Born", "2024-01-01");
            ContentValues sale = new ContentValues();
            sale.put("is_sold", 1);
            sale.put("selling_price", 1200.0);
            sale.put("sale_date", "2024-05-01");
            ByteArrayOutputStream photo = new ByteArrayOutputStream();
            // ImageIO writes a blank 8 by 6 PNG, and its bytes become image_data.
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", photo);
            sale.put("image_data", photo.toByteArray());
            db().update("animals", sale, "id = " + id, null);
        }
        ((MainFragment) screen()).loadCategories();
        // Goats is the only category, so row 0 of the chosen list is always it.
        row(activity.findViewById(sold ? R.id.rv_sold_categories : R.id.rv_categories), 0).performClick();
        idle();
        return activity.findViewById(R.id.animal_list);
    }

    /**
     * Idling after the click lets posted work, such as navigation or a dialog opening, finish
     * before the next step.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private String shown(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The month is zero-based, as in DatePickerDialog, so (2024, 0, 15) is shown as 2024-01-15;
     * the positive button commits the date.
     */
    private void pickDate(int button, int year, int month, int day) {
        tap(button);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private String stored() {
        // printf gives prices one decimal, so 800 reads 800.0; the IS NOT NULL column reads 1 or
        // 0; IFNULL turns a missing sale date into an empty string.
        Cursor c = db().rawQuery("SELECT name, tag_number, gender, acquisition_type, acquisition_date, printf('%.1f', buying_price), is_sold, image_data IS NOT NULL, printf('%.1f', selling_price), IFNULL(sale_date, '') FROM animals", null);
        // The ten columns are joined by spaces and each row ends with ";", so an empty sale date
        // leaves "0.0 ;", and an empty table gives "".
        StringBuilder s = new StringBuilder();
        while (c.moveToNext()) for (int i = 0; i < 10; i++) s.append(c.getString(i)).append(i == 9 ? ";" : " ");
        return s.toString();
    }

    /** Hands the started crop request its result as the host would, with the image at the result uri. */
    private void returnCrop(Uri uri, Exception error) throws Exception {
        // Consumes the next activity started for result and checks that it is the cropper before
        // answering it.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.canhub.cropper.CropImageActivity", crop.intent.getComponent().getClassName());
        // The result carries the given uri or error, so the same helper covers both a finished
        // crop and a failed one.
        CropImage.ActivityResult result = new CropImage.ActivityResult(null, uri, error, new float[0], null, 0, null, 1);
        // The answer always comes back as RESULT_OK, so a failed crop is signalled only by the
        // error inside the result.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        idle();
    }

    @Test
    public void addWithGalleryPhotoThenEditInPlace() throws Exception {
        openGoats(false);
        tap(R.id.fab);
        type(R.id.et_animal_name, "Dot");
        type(R.id.et_tag_number, "T9");
        pickDate(R.id.btn_pick_date, 2024, 0, 15);
        assertEquals("2024-01-15", shown(R.id.txt_selected_date));
        // The form has no photo yet, so saving is refused with a toast and nothing is written, as
        // the empty stored() shows.
        tap(R.id.btn_save_animal);
        assertEquals("Add a photo, name, tag and acquisition date", toast());
        assertEquals("", stored());

        // The buying price field stays hidden until the acquisition switch is toggled, and
        // toggling it makes the stored acquisition "Bought".
        assertEquals(View.GONE, activity.findViewById(R.id.til_buying_price).getVisibility());
        tap(R.id.sw_acquisition);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.til_buying_price).getVisibility());
        type(R.id.et_buying_price, "800");
        tap(R.id.rb_female);

        // The gallery button starts GET_CONTENT; answering it with an image uri makes the form
        // start the cropper, which returnCrop answers below.
        tap(R.id.btn_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        idle();
        // The cropper's output, served by its own provider (absent here: the test serves the file it wrote).
        File image = new File(activity.getCacheDir(), "cropped.png");
        // The test writes the PNG itself and registers it at the cropper provider's uri, so the
        // form can open that uri through the content resolver.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", image);
        Uri cropped = Uri.parse("content://com.quarinor.recowgnize_livestock.cropper.fileprovider/cropped.png");
        shadowOf(activity.getContentResolver()).registerInputStream(cropped, new FileInputStream(image));
        returnCrop(cropped, null);
        // A width of 8 shows that the form decoded the served file into the preview.
        assertEquals(8, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_animal_capture)).getDrawable()).getBitmap().getWidth());

        tap(R.id.btn_save_animal);
        // Reads as female, bought, price 800.0, not sold, photo present, no selling price and no
        // sale date.
        assertEquals("Dot T9 f Bought 2024-01-15 800.0 0 1 0.0 ;", stored());
        RecyclerView list = activity.findViewById(R.id.animal_list);
        assertEquals("Dot", text(row(list, 0), R.id.tv_animal_name));

        // A long press opens the options dialog, and its edit entry reopens the form filled from
        // the row.
        row(list, 0).performLongClick();
        idle();
        dialog().findViewById(R.id.menu_edit).performClick();
        idle();
        assertEquals("Dot", shown(R.id.et_animal_name));
        assertEquals("Update animal", shown(R.id.btn_save_animal));
        type(R.id.et_animal_name, "Dotty");
        tap(R.id.btn_save_animal);
        // The same row is changed rather than a new one added, which the count of 1 below
        // confirms.
        assertEquals("Dotty T9 f Bought 2024-01-15 800.0 0 1 0.0 ;", stored());
        // The list is looked up again because saving returns to the list screen with new views.
        list = activity.findViewById(R.id.animal_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Dotty", text(row(list, 0), R.id.tv_animal_name));
    }

    @Test
    public void cameraAsksPermissionAndFailedCropSaysSo() throws Exception {
        openGoats(false);
        tap(R.id.fab);
        tap(R.id.btn_camera);
        // Without the permission the camera button requests CAMERA; feeding back a denial must end
        // in the explanatory toast.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("Camera permission is needed to take a photo", toast());

        // Once the permission is granted, a tap goes straight to the cropper.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(R.id.btn_camera);
        // The capture goes to the cropper as a file of the app's FileProvider, cropped 4:3 to 1000 by 750.
        Intent crop = shadowOf(activity).peekNextStartedActivityForResult().intent;
        CropImageOptions options = crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE).getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        assertTrue(options.customOutputUri.toString().startsWith("content://com.quarinor.recowgnize_livestock.fileprovider/cache/animal_capture_"));
        assertTrue(options.fixAspectRatio && options.aspectRatioX == 4 && options.aspectRatioY == 3 && options.outputRequestWidth == 1000 && options.outputRequestHeight == 750);
        // A crop that returns an error must leave a toast saying the image was not captured.
        returnCrop(null, new Exception("crop failed"));
        assertEquals("The image was not captured", toast());
    }

    @Test
    public void editingASoldAnimalShowsItsSale() throws Exception {
        // The sold list holds the one animal marked sold in openGoats.
        RecyclerView sold = openGoats(true);
        row(sold, 0).performLongClick();
        idle();
        dialog().findViewById(R.id.menu_edit).performClick();
        idle();
        // For a sold animal the sale section is shown and filled from the stored price and sale
        // date.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_sale_header).getVisibility());
        assertEquals("1200.0", shown(R.id.et_selling_price));
        assertEquals("2024-05-01", shown(R.id.txt_selected_sale_date));
        type(R.id.et_selling_price, "1300");
        // Month 5 is June, so the sale date becomes 2024-06-02.
        pickDate(R.id.btn_pick_sale_date, 2024, 5, 2);
        assertEquals("2024-06-02", shown(R.id.txt_selected_sale_date));
        tap(R.id.btn_save_animal);
        // The animal stays sold with its photo, while only the selling price and the sale date
        // change.
        assertEquals("Sue T5 f Born 2024-01-01 0.0 1 1 1300.0 2024-06-02;", stored());
        // The list row shows the new price formatted with grouping and two decimals.
        assertTrue(text(row(activity.findViewById(R.id.animal_list), 0), R.id.tv_sale_info).endsWith("1,300.00"));
    }
}
