/*
 * Holds the add-animal form's views: name, tag, price and notes inputs, the gender group, the
 * acquisition switch, acquisition and sale date pickers, the image with camera and gallery
 * buttons, a progress loader and the save button. The constructor stores each view and assigns the
 * same reference to a second field for many of them, so a view reached by either name is one
 * object. Some of these second names are typed more broadly than the view they hold.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_add_animal, built by AddAnimalFragment. Its listeners read some views
 * under a second name; both names hold the same view.
 */
public final class FragmentAddAnimalBinding {
    public final ScrollView rootView;
    public final MaterialButton btnCamera, btnGallery, btnPickDate, btnPickSaleDate, btnSaveAnimal;
    public final View dividerSale;
    public final TextInputEditText etAnimalName, etBuyingPrice, etNotes, etSellingPrice, etTagNumber;
    public final ImageView imgAnimalCapture;
    public final LinearLayout layoutSaleDate;
    public final ProgressBar progressLoader;
    public final MaterialRadioButton rbFemale, rbMale;
    public final RadioGroup rgGender;
    public final SwitchMaterial swAcquisition;
    public final TextInputLayout tilBuyingPrice, tilSellingPrice;
    /**
     * txtSelectedDate and txtSelectedSaleDate show the chosen acquisition and sale dates.
     */
    public final TextView tvSaleHeader, txtSelectedDate, txtSelectedSaleDate;

    // The same views under the names the listeners read.
    public final TextInputEditText nameInput, tagInput, detailsInput, buyingPriceInput, sellingPriceInput;
    public final RadioGroup genderGroup;
    public final SwitchMaterial boughtSwitch;
    /**
     * These are the two selected-date TextViews and the acquisition switch, not edit fields.
     */
    public final TextView etSaleDate, etAcquisitionDate, tvAcquisitionLabel;
    public final ImageView animalImage;
    public final ProgressBar progressBar;
    /**
     * Typed as View; it holds the buying-price TextInputLayout.
     */
    public final View boughtDetailsContainer;

    public FragmentAddAnimalBinding(ScrollView rootView, MaterialButton btnCamera, MaterialButton btnGallery,
            MaterialButton btnPickDate, MaterialButton btnPickSaleDate, MaterialButton btnSaveAnimal,
            View dividerSale, TextInputEditText etAnimalName, TextInputEditText etBuyingPrice,
            TextInputEditText etNotes, TextInputEditText etSellingPrice, TextInputEditText etTagNumber,
            ImageView imgAnimalCapture, LinearLayout layoutSaleDate, ProgressBar progressLoader,
            MaterialRadioButton rbFemale, MaterialRadioButton rbMale, RadioGroup rgGender,
            SwitchMaterial swAcquisition, TextInputLayout tilBuyingPrice,
            TextInputLayout tilSellingPrice, TextView tvSaleHeader, TextView txtSelectedDate,
            TextView txtSelectedSaleDate) {
        this.rootView = rootView;
        this.btnCamera = btnCamera;
        this.btnGallery = btnGallery;
        this.btnPickDate = btnPickDate;
        this.btnPickSaleDate = btnPickSaleDate;
        this.btnSaveAnimal = btnSaveAnimal;
        this.dividerSale = dividerSale;
        // The chained assignment gives the alias the same reference as the primary field.
        this.etAnimalName = nameInput = etAnimalName;
        this.etBuyingPrice = buyingPriceInput = etBuyingPrice;
        // detailsInput is the notes field.
        this.etNotes = detailsInput = etNotes;
        this.etSellingPrice = sellingPriceInput = etSellingPrice;
        this.etTagNumber = tagInput = etTagNumber;
        this.imgAnimalCapture = animalImage = imgAnimalCapture;
        this.layoutSaleDate = layoutSaleDate;
        // progressBar and progressLoader are one loader.
        this.progressLoader = progressBar = progressLoader;
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
        this.rgGender = genderGroup = rgGender;
        this.swAcquisition = boughtSwitch = swAcquisition;
        // SwitchMaterial is a TextView subclass, so the switch also serves as the acquisition
        // label; its text is the switch's own text.
        tvAcquisitionLabel = swAcquisition;
        this.tilBuyingPrice = tilBuyingPrice;
        // Visibility set through boughtDetailsContainer applies to the buying-price layout and the
        // input inside it.
        boughtDetailsContainer = tilBuyingPrice;
        this.tilSellingPrice = tilSellingPrice;
        this.tvSaleHeader = tvSaleHeader;
        // The acquisition date label is the same view as txtSelectedDate.
        this.txtSelectedDate = etAcquisitionDate = txtSelectedDate;
        // The sale date label is the same view as txtSelectedSaleDate.
        this.txtSelectedSaleDate = etSaleDate = txtSelectedSaleDate;
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
