/*
 * Gathers the animal detail screen's views: photo, toolbar, type and gender chips, texts for
 * dates, price, notes, health summaries and sale status, and two buttons. Five fields are second
 * names for views already held: textName is tvDetailNameTag, textAcquisition the type chip,
 * textAcquisitionDetail the price text, textDetails the date text and textNotes the notes text.
 * Text written through either name lands on the same widget.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

/**
 * View binding of fragment_animal_detail. AnimalDetailFragment looks the views up itself and
 * hands them to the constructor; ShareAnimalMenuListener reads some of them under the text* names.
 */
public final class AnimalDetailBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialButton btnQuickAdd;
    public final MaterialButton btnRecordSale;
    public final Chip chipDetailGender;
    public final Chip chipDetailType;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final MaterialCardView healthHistoryCard;
    public final ImageView ivDetailPhoto;
    public final Toolbar toolbar;
    public final TextView tvDateSold;
    public final TextView tvDetailDate;
    public final TextView tvDetailNameTag;
    public final TextView tvDetailNotes;
    public final TextView tvDetailPrice;
    public final TextView tvHealthSummary;
    /**
     * A second health summary text, set separately from tvHealthSummary.
     */
    public final TextView tvHealthSummary2;
    public final TextView tvLabelPrice;
    public final TextView tvSaleStatus;
    public final TextView tvSoldTo;
    /**
     * Same view as tvDetailNameTag; these five alias fields are not constructor parameters.
     */
    public final TextView textName;
    public final TextView textAcquisition;
    public final TextView textAcquisitionDetail;
    public final TextView textDetails;
    public final TextView textNotes;

    /**
     * Performs no lookups or null checks, so each view must already be found by the caller.
     */
    public AnimalDetailBinding(CoordinatorLayout root, MaterialButton btnQuickAdd, MaterialButton btnRecordSale,
            Chip chipDetailGender, Chip chipDetailType, CollapsingToolbarLayout collapsingToolbar,
            MaterialCardView healthHistoryCard, ImageView ivDetailPhoto, Toolbar toolbar, TextView tvDateSold,
            TextView tvDetailDate, TextView tvDetailNameTag, TextView tvDetailNotes, TextView tvDetailPrice,
            TextView tvHealthSummary, TextView tvHealthSummary2, TextView tvLabelPrice, TextView tvSaleStatus,
            TextView tvSoldTo) {
        this.root = root;
        this.btnQuickAdd = btnQuickAdd;
        this.btnRecordSale = btnRecordSale;
        this.chipDetailGender = chipDetailGender;
        this.chipDetailType = chipDetailType;
        this.collapsingToolbar = collapsingToolbar;
        this.healthHistoryCard = healthHistoryCard;
        this.ivDetailPhoto = ivDetailPhoto;
        this.toolbar = toolbar;
        this.tvDateSold = tvDateSold;
        this.tvDetailDate = tvDetailDate;
        this.tvDetailNameTag = tvDetailNameTag;
        this.tvDetailNotes = tvDetailNotes;
        this.tvDetailPrice = tvDetailPrice;
        this.tvHealthSummary = tvHealthSummary;
        this.tvHealthSummary2 = tvHealthSummary2;
        this.tvLabelPrice = tvLabelPrice;
        this.tvSaleStatus = tvSaleStatus;
        this.tvSoldTo = tvSoldTo;
        this.textName = tvDetailNameTag;
        // A Chip is a TextView subclass, so the type chip fits this field and text set here shows
        // on the chip.
        this.textAcquisition = chipDetailType;
        // Acquisition detail and price share one view, so whichever text is written last is the
        // one shown.
        this.textAcquisitionDetail = tvDetailPrice;
        this.textDetails = tvDetailDate;
        this.textNotes = tvDetailNotes;
    }

    /**
     * Implementing ViewBinding lets this be used wherever a ViewBinding is expected.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
