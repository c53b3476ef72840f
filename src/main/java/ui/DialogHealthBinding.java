/*
 * Finds the health dialog's four inputs and its save button in an inflated layout and keeps them
 * in final fields, failing fast when any one is absent. inflate creates the view without attaching
 * it and passes it to bind, which checks every id before it builds the binding.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quarinor.recowgnize_livestock.R;

/**
 * View binding of dialog_health, shared by AddHealthDialog and MassMedicationDialog. The inputs
 * are read by name and also as c (diagnosis), d (cost) and f (treatment).
 */
public final class DialogHealthBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextInputEditText dateInput;
    public final TextInputEditText diagnosisInput;
    public final TextInputEditText treatmentInput;
    public final TextInputEditText costInput;
    public final MaterialButton saveButton;
    public final TextInputEditText c;
    public final TextInputEditText d;
    public final TextInputEditText f;

    public DialogHealthBinding(LinearLayout root, TextInputEditText dateInput, TextInputEditText diagnosisInput,
            TextInputEditText treatmentInput, TextInputEditText costInput, MaterialButton saveButton) {
        this.root = root;
        this.dateInput = dateInput;
        this.diagnosisInput = diagnosisInput;
        this.treatmentInput = treatmentInput;
        this.costInput = costInput;
        this.saveButton = saveButton;
        // The single-letter fields point at the same view objects as the named ones, so text set
        // through either is seen through both.
        this.c = diagnosisInput;
        this.d = costInput;
        this.f = treatmentInput;
    }

    public static DialogHealthBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller decides where the root goes, for example as a
        // dialog's content.
        return bind(inflater.inflate(R.layout.dialog_health, parent, false));
    }

    public static DialogHealthBinding bind(View view) {
        // The id order fixes the constructor argument order below: date, diagnosis, treatment,
        // cost, save.
        int[] ids = {R.id.et_health_date, R.id.et_diagnosis, R.id.et_treatment, R.id.et_health_cost, R.id.btn_save_health};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
            // Stops at the first missing id and names it by its resource name; a layout lacking
            // et_treatment fails on that id before the cost and button lookups run.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root must itself be a LinearLayout, or the cast throws ClassCastException.
        return new DialogHealthBinding((LinearLayout) view, (TextInputEditText) views[0], (TextInputEditText) views[1],
                (TextInputEditText) views[2], (TextInputEditText) views[3], (MaterialButton) views[4]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
