/*
 * Saves a mother link chosen in two spinners. After checking both selections, it writes the
 * mother's id into the child's mother_id column. On success it shows a toast and replaces the
 * current screen with the family tree screen, using the same arguments.
 */
package app.livestock;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.Toast;

import com.quarinor.recowgnize_livestock.MainActivity;
import com.quarinor.recowgnize_livestock.R;

public final class SetMotherClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Spinner childSpinner;
    public final Spinner motherSpinner;

    /**
     * The constructor takes the mother spinner before the child spinner.
     */
    public SetMotherClickListener(MainActivity activity, Spinner motherSel, Spinner childSel) {
        this.activity = activity;
        this.motherSpinner = motherSel;
        this.childSpinner = childSel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        long motherId = this.motherSpinner.getSelectedItemId();
        long childId = this.childSpinner.getSelectedItemId();

        MainActivity activity = this.activity;
        // Checked before the empty-choice test, so two empty spinners, both INVALID_ROW_ID, get
        // the self-mother message.
        if (childId == motherId) {
            Toast.makeText(activity, activity.getString(R.string.error_self_mother), Toast.LENGTH_SHORT).show();
            return;
        }

        // A selected id of 0, or INVALID_ROW_ID from an empty spinner, is treated as no choice made.
        if (motherId <= 0 || childId <= 0) {
            Toast.makeText(activity, activity.getString(R.string.error_select_both), Toast.LENGTH_SHORT).show();
            return;
        }

        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("mother_id", motherId);
        
        int rows = db.update(
            "animals", values,
            "id = ?", new String[]{String.valueOf(childId)}
        );
        db.close();

        // Zero rows means no animal has the child id, and nothing else happens.
        if (rows > 0) {
            Toast.makeText(activity, activity.getString(R.string.toast_lineage_updated), Toast.LENGTH_SHORT).show();
            if (activity.navController.getCurrentBackStackEntry() != null) {
                // The arguments are read before popBackStack, because afterwards the current entry
                // is a different screen. The family tree is then reopened with them.
                Bundle args = activity.navController.getCurrentBackStackEntry().getArguments();
                activity.navController.popBackStack();
                activity.navController.navigate(R.id.nav_family_tree, args, null);
            }
        }
    }
}
