package app.health;

import android.content.DialogInterface;

import com.quarinor.recowgnize_livestock.ui.animals.AnimalsFragment;
import com.quarinor.recowgnize_livestock.ui.animals.HealthHistoryFragment;
import com.quarinor.recowgnize_livestock.ui.animals.SoldAnimalsFragment;
import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

/**
 * Positive button of a delete confirmation: kind 1 a health record (HealthHistoryFragment), 2 a
 * sold animal (SoldAnimalsFragment), 3 a category with its animals (MainFragment), any other an
 * animal of the AnimalsFragment list. The target's list is reloaded afterwards.
 */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final long id;
    public final int kind;

    public ConfirmDeleteListener(Object target, long id, int kind) {
        this.target = target;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] args = {String.valueOf(id)};
        switch (kind) {
            case 1:
                HealthHistoryFragment history = (HealthHistoryFragment) target;
                history.dbHelper.getWritableDatabase().delete("health_records", "id = ?", args);
                history.refreshRecords();
                break;
            case 2:
                SoldAnimalsFragment sold = (SoldAnimalsFragment) target;
                sold.dbHelper.getWritableDatabase().delete("animals", "id = ?", args);
                sold.refreshSoldList();
                break;
            case 3:
                MainFragment main = (MainFragment) target;
                // The animals and their records go with the category (ON DELETE CASCADE).
                main.dbHelper.getWritableDatabase().delete("categories", "id = ?", args);
                main.loadCategories();
                break;
            default:
                AnimalsFragment animals = (AnimalsFragment) target;
                animals.dbHelper.getWritableDatabase().delete("animals", "id = ?", args);
                animals.refreshAnimalList();
                break;
        }
    }
}
