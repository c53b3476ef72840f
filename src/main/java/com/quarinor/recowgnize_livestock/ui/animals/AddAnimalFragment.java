/*
 * Shows a form for adding a livestock animal or, when an animal ID arrives in the fragment
 * arguments, editing the matching row of the animals table. onCreate reads the category and animal
 * IDs first, then onCreateView inflates the layout, binds every required view, attaches click and
 * switch listeners, and in edit mode fills the fields from the stored row. Three activity-result
 * launchers are registered when the fragment is constructed, each paired with an
 * ImagePickCallback; createCaptureUri makes a temporary cache JPEG behind a FileProvider URI, and
 * cropImage hands a URI to cropLauncher. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.quarinor.recowgnize_livestock.ui.animals;

import app.health.AddAnimalClickListener;
import app.health.CheckChangeListener;
import app.health.ImagePickCallback;
import app.livestock.LivestockDatabaseHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarinor.recowgnize_livestock.R;

import d.a_2;

import androidx.fragment.app.Fragment;

import java.io.File;

import o2.q_2;
import o2.r_2;
import com.canhub.cropper.CropImageView;

import databinding.FragmentAddAnimalBinding;

/**
 * State is kept in public fields so the listener and callback objects, which all receive this
 * fragment, can read and update it.
 */
public class AddAnimalFragment extends Fragment {

    public FragmentAddAnimalBinding binding;
    public LivestockDatabaseHelper database;

    /**
     * Holds the current picture; in edit mode it is set from the stored image blob.
     */
    public Bitmap capturedBitmap;
    /**
     * -1 is the sentinel for a new animal; any other value switches onCreateView into edit mode.
     */
    public long animalId = -1;
    public long categoryId;
    /**
     * Both start empty for a new animal; in edit mode they take the stored column values, and
     * saleDate can become null if the sold row has no sale date.
     */
    public String acquisitionDate = "", saleDate = "";

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * created, as the activity-result API requires; registering later in the lifecycle is
     * rejected.
     */
    public final ActivityResultLauncher<Object> cameraLauncher = registerForActivityResult(new a_2(2), new ImagePickCallback(this, 0));

    public final ActivityResultLauncher<Object> cropLauncher = registerForActivityResult(new a_2(6), new ImagePickCallback(this, 1));

    public final ActivityResultLauncher<Object> galleryLauncher = registerForActivityResult(new a_2(0), new ImagePickCallback(this, 2));

    /**
     * Deletes only cache files whose names start with the same prefix createCaptureUri uses,
     * leaving other cache entries alone; any failure is swallowed, so cleanup is best effort.
     */
    public final void clearCaptureCache() {
        try {
            File cacheDir = requireContext().getCacheDir();
            if (cacheDir.isDirectory()) {
                File[] files = cacheDir.listFiles();
                // listFiles returns null on an I/O error, so this guard avoids iterating a null
                // array.
                if (files != null) {
                    for (File file : files) {
                        if (file.getName().startsWith("animal_capture_")) {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final Uri createCaptureUri() {
        try {
            // createTempFile adds a unique number between prefix and suffix, so repeated captures
            // never overwrite each other and all still match the prefix clearCaptureCache looks
            // for.
            File file = File.createTempFile("animal_capture_", ".jpg", requireContext().getCacheDir());
            return FileProvider.getUriForFile(requireContext(),
                    requireContext().getPackageName() + ".fileprovider",
                    file);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers receive null when the file cannot be created or the FileProvider authority
            // is not configured, and must check before launching a capture.
            return null;
        }
    }

    public final void cropImage(Uri uri) {
        // The loader is shown before the crop launch; nothing in this method hides it again.
        binding.progressLoader.setVisibility(View.VISIBLE);
        r_2 options = new r_2();

        options.h = CropImageView.Guidelines.ON;
        options.t = 4;
        options.u = 3;
        options.s = true;
        options.Q = 1000;
        options.R = 750;
        options.m0 = 5;

        // Images from our own FileProvider are handed to the cropper differently than picked ones
        if (uri != null && uri.toString().contains("fileprovider")) {
            // A URI from createCaptureUri has the authority "<package>.fileprovider", so it
            // contains the tested substring; here the URI is passed through the options and the
            // first q_2 argument is null, and the two boolean options are set opposite to the
            // other branch.
            options.b = true;
            options.a = false;
            options.N = uri;
            cropLauncher.launch(new q_2(null, options));
        } else {
            // A null URI also lands here and is passed on unchanged.
            options.b = false;
            options.a = true;
            cropLauncher.launch(new q_2(uri, options));
        }
    }

    /**
     * Arguments are read here because onCreate runs before onCreateView, which depends on animalId
     * to choose between add and edit mode.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getLong returns 0 when the key is absent, so a missing category argument
            // yields categoryId 0.
            categoryId = getArguments().getLong("category_id");
            // An absent animal_id falls back to -1, keeping the fragment in add mode.
            animalId = getArguments().getLong("animal_id", -1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_add_animal, container, false);

        // Every required view is looked up in turn; the first one missing is reported after the block
        int missingId;
        // Each lookup sets missingId before searching, so when a break leaves the block, missingId
        // names exactly the view that was not found; only a full pass reaches the return inside
        // the block.
        lookup:
        {
            missingId = R.id.btn_camera;
            MaterialButton btnCamera = (MaterialButton) h5.a_2.s(view, missingId);
            if (btnCamera == null) break lookup;
            missingId = R.id.btn_gallery;
            MaterialButton btnGallery = (MaterialButton) h5.a_2.s(view, missingId);
            if (btnGallery == null) break lookup;
            missingId = R.id.btn_pick_date;
            MaterialButton btnPickDate = (MaterialButton) h5.a_2.s(view, missingId);
            if (btnPickDate == null) break lookup;
            missingId = R.id.btn_pick_sale_date;
            MaterialButton btnPickSaleDate = (MaterialButton) h5.a_2.s(view, missingId);
            if (btnPickSaleDate == null) break lookup;
            missingId = R.id.btn_save_animal;
            MaterialButton btnSaveAnimal = (MaterialButton) h5.a_2.s(view, missingId);
            if (btnSaveAnimal == null) break lookup;
            missingId = R.id.divider_sale;
            View dividerSale = h5.a_2.s(view, missingId);
            if (dividerSale == null) break lookup;
            missingId = R.id.et_animal_name;
            TextInputEditText etAnimalName = (TextInputEditText) h5.a_2.s(view, missingId);
            if (etAnimalName == null) break lookup;
            missingId = R.id.et_buying_price;
            TextInputEditText etBuyingPrice = (TextInputEditText) h5.a_2.s(view, missingId);
            if (etBuyingPrice == null) break lookup;
            missingId = R.id.et_notes;
            TextInputEditText etNotes = (TextInputEditText) h5.a_2.s(view, missingId);
            if (etNotes == null) break lookup;
            missingId = R.id.et_selling_price;
            TextInputEditText etSellingPrice = (TextInputEditText) h5.a_2.s(view, missingId);
            if (etSellingPrice == null) break lookup;
            missingId = R.id.et_tag_number;
            TextInputEditText etTagNumber = (TextInputEditText) h5.a_2.s(view, missingId);
            if (etTagNumber == null) break lookup;
            missingId = R.id.img_animal_capture;
            ImageView imgAnimalCapture = (ImageView) h5.a_2.s(view, missingId);
            if (imgAnimalCapture == null) break lookup;
            missingId = R.id.layout_sale_date;
            LinearLayout layoutSaleDate = (LinearLayout) h5.a_2.s(view, missingId);
            if (layoutSaleDate == null) break lookup;
            missingId = R.id.progress_loader;
            ProgressBar progressLoader = (ProgressBar) h5.a_2.s(view, missingId);
            if (progressLoader == null) break lookup;
            missingId = R.id.rb_female;
            MaterialRadioButton rbFemale = (MaterialRadioButton) h5.a_2.s(view, missingId);
            if (rbFemale == null) break lookup;
            missingId = R.id.rb_male;
            MaterialRadioButton rbMale = (MaterialRadioButton) h5.a_2.s(view, missingId);
            if (rbMale == null) break lookup;
            missingId = R.id.rg_gender;
            RadioGroup rgGender = (RadioGroup) h5.a_2.s(view, missingId);
            if (rgGender == null) break lookup;
            missingId = R.id.sw_acquisition;
            SwitchMaterial swAcquisition = (SwitchMaterial) h5.a_2.s(view, missingId);
            if (swAcquisition == null) break lookup;
            missingId = R.id.til_buying_price;
            TextInputLayout tilBuyingPrice = (TextInputLayout) h5.a_2.s(view, missingId);
            if (tilBuyingPrice == null) break lookup;
            missingId = R.id.til_selling_price;
            TextInputLayout tilSellingPrice = (TextInputLayout) h5.a_2.s(view, missingId);
            if (tilSellingPrice == null) break lookup;
            missingId = R.id.tv_sale_header;
            TextView tvSaleHeader = (TextView) h5.a_2.s(view, missingId);
            if (tvSaleHeader == null) break lookup;
            missingId = R.id.txt_selected_date;
            TextView txtSelectedDate = (TextView) h5.a_2.s(view, missingId);
            if (txtSelectedDate == null) break lookup;
            missingId = R.id.txt_selected_sale_date;
            TextView txtSelectedSaleDate = (TextView) h5.a_2.s(view, missingId);
            if (txtSelectedSaleDate == null) break lookup;

            // The cast assumes the inflated layout's root is a ScrollView; a different root type
            // throws ClassCastException here.
            binding = new FragmentAddAnimalBinding((ScrollView) view, btnCamera, btnGallery,
                    btnPickDate, btnPickSaleDate, btnSaveAnimal, dividerSale, etAnimalName,
                    etBuyingPrice, etNotes, etSellingPrice, etTagNumber, imgAnimalCapture,
                    layoutSaleDate, progressLoader, rbFemale, rbMale, rgGender, swAcquisition,
                    tilBuyingPrice, tilSellingPrice, tvSaleHeader, txtSelectedDate, txtSelectedSaleDate);
            // A new helper is created on every view creation, after the views exist and before the
            // edit-mode query below needs it.
            database = new LivestockDatabaseHelper(requireContext());

            // One listener instance is shared, so tapping the camera button or the image preview
            // runs the same handler.
            AddAnimalClickListener click = new AddAnimalClickListener(this, 1);

            binding.btnCamera.setOnClickListener(click);
            binding.imgAnimalCapture.setOnClickListener(click);
            binding.btnGallery.setOnClickListener(new AddAnimalClickListener(this, 2));

            // The switch listener is attached before the edit-mode load below, so it also runs
            // when setChecked changes the switch's state during loading.
            binding.swAcquisition.setOnCheckedChangeListener(new CheckChangeListener(0, this));
            binding.btnPickDate.setOnClickListener(new AddAnimalClickListener(this, 3));
            binding.btnPickSaleDate.setOnClickListener(new AddAnimalClickListener(this, 4));
            binding.btnSaveAnimal.setOnClickListener(new AddAnimalClickListener(this, 0));

            if (animalId != -1) {
                SQLiteDatabase db = database.getReadableDatabase();
                // The ID is passed as a bound argument rather than joined into the SQL text.
                Cursor cursor = db.rawQuery("SELECT * FROM animals WHERE id = ?", new String[]{String.valueOf(animalId)});

                // moveToFirst is false when no row has this ID; the form then stays empty and the
                // save button keeps its add label.
                if (cursor != null && cursor.moveToFirst()) {
                    binding.etAnimalName.setText(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    binding.etTagNumber.setText(cursor.getString(cursor.getColumnIndexOrThrow("tag_number")));
                    binding.etNotes.setText(cursor.getString(cursor.getColumnIndexOrThrow("notes")));

                    // String.valueOf on a double always shows a decimal part, so a stored price of
                    // 1500 appears as "1500.0".
                    binding.etBuyingPrice.setText(String.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow("buying_price"))));

                    String genderValue = cursor.getString(cursor.getColumnIndexOrThrow("gender"));
                    // Only "f" in either case selects female; any other value, such as "M",
                    // selects male.
                    binding.rgGender.check(genderValue.equalsIgnoreCase("f") ? R.id.rb_female : R.id.rb_male);

                    String acquisition = cursor.getString(cursor.getColumnIndexOrThrow("acquisition_type"));
                    // Only "Bought" in any case counts as bought; every other value is shown with
                    // the born label and the buying price field is hidden.
                    boolean isBought = acquisition.equalsIgnoreCase("Bought");

                    // The label and price visibility are set explicitly right after, so the form
                    // matches the record even if setChecked leaves the state unchanged and no
                    // listener call happens.
                    binding.swAcquisition.setChecked(isBought);
                    binding.swAcquisition.setText(isBought ? getString(R.string.sw_acquisition_bought) : getString(R.string.sw_acquisition_born));
                    binding.tilBuyingPrice.setVisibility(isBought ? View.VISIBLE : View.GONE);

                    acquisitionDate = cursor.getString(cursor.getColumnIndexOrThrow("acquisition_date"));
                    binding.txtSelectedDate.setText(acquisitionDate);

                    // getBlob returns null for a NULL column, leaving the preview as the layout
                    // defines it.
                    byte[] image = cursor.getBlob(cursor.getColumnIndexOrThrow("image_data"));
                    if (image != null) {
                        // decodeByteArray returns null for bytes it cannot decode, which clears
                        // the preview instead of throwing.
                        capturedBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                        binding.imgAnimalCapture.setImageBitmap(capturedBitmap);
                    }

                    // Only the value 1 reveals the sale section; for any other value those views
                    // keep the visibility set in the layout.
                    int isSold = cursor.getInt(cursor.getColumnIndexOrThrow("is_sold"));

                    if (isSold == 1) {
                        binding.dividerSale.setVisibility(View.VISIBLE);
                        binding.tvSaleHeader.setVisibility(View.VISIBLE);
                        binding.tilSellingPrice.setVisibility(View.VISIBLE);
                        binding.layoutSaleDate.setVisibility(View.VISIBLE);

                        binding.etSellingPrice.setText(String.valueOf(
                                cursor.getDouble(
                                        cursor.getColumnIndexOrThrow(
                                                "selling_price")
                                )
                        ));

                        saleDate = cursor.getString(
                                cursor.getColumnIndexOrThrow(
                                        "sale_date")
                        );



                        // A missing sale date shows the not_set string instead of an empty label.
                        binding.txtSelectedSaleDate.setText(saleDate == null ? getString(R.string.not_set) : saleDate);
                    }

                    // The save button keeps its add label for new animals and is relabeled only
                    // after a row was found.
                    binding.btnSaveAnimal.setText(getString(R.string.menu_edit_record));
                }
                // The cursor is closed whether or not a row was found.
                if (cursor != null) cursor.close();
            }

            return binding.rootView;
        }
        // Reached only after a break: getResourceName turns the missing ID into a readable
        // "package:id/name" form for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here to stop references to
        // destroyed views; binding calls made after this point, such as in cropImage, would fail.
        binding = null;
    }
}
