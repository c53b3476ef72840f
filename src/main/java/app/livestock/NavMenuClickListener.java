/*
 * Performs the action for the one menu item fixed when the listener was created. The main item
 * opens a dialog for a new category, the animals item opens the add-animal screen with the current
 * screen's arguments, and settings and sales report close the drawer and navigate. Any other id
 * does nothing.
 */
package app.livestock;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.quarinor.recowgnize_livestock.MainActivity;
import com.quarinor.recowgnize_livestock.R;

import androidx.navigation.NavController;

public final class NavMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int menuItemId;

    public NavMenuClickListener(MainActivity activity, int menuItemId) {
        this.activity = activity;
        this.menuItemId = menuItemId;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        int id = this.menuItemId;

        if (id == R.id.nav_main) {
            // The EditText is handed to AddCategoryClickListener, which reads it when Save is
            // pressed. Cancel has no listener and just dismisses the dialog.
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
            alertBuilder.setTitle(activity.getString(R.string.dialog_new_category_title));
            EditText categoryInput = new EditText(activity);
            categoryInput.setHint(activity.getString(R.string.hint_category_example));
            alertBuilder.setView(categoryInput);
            
            String saveText = activity.getString(R.string.btn_save);
            AddCategoryClickListener clickListener = new AddCategoryClickListener(activity, categoryInput);
            alertBuilder.setPositiveButton(saveText, clickListener);
            alertBuilder.setNegativeButton(activity.getString(R.string.btn_cancel), null);
            
            alertBuilder.show();
        } else if (id == R.id.nav_animals) {
            // The add-animal screen is given the current entry's arguments unchanged. With no
            // current entry, or an entry without arguments, the tap is ignored.
            boolean canAdd = activity.navController.getCurrentBackStackEntry() != null && activity.navController.getCurrentBackStackEntry().getArguments() != null;
            if (canAdd) {
                NavController navController = activity.navController;
                navController.navigate(R.id.nav_add_animal, navController.getCurrentBackStackEntry().getArguments(), null);
            }
        } else if (id == R.id.nav_settings) {
            // Only these two items close the drawer before navigating.
            activity.binding.drawerLayout.closeDrawers();
            activity.navController.navigate(R.id.nav_settings, null, null);
        } else if (id == R.id.nav_sales_report) {
            activity.binding.drawerLayout.closeDrawers();
            activity.navController.navigate(R.id.nav_sales_report, null, null);
        }
    }
}
