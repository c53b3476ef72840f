/*
 * On long press, opens a dialog titled with the category name that offers rename and delete; the
 * choice goes to CategoryDialogClickListener with the category's id and name. The host fragment is
 * reached through adapter.fragment.fragment. With no listener set, nothing opens, but the press is
 * still consumed.
 */
package app.livestock;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

import ui.category.CategoryDialogClickListener;

/**
 * Обрабатывает долгий клик: вызов диалога управления категорией (Переименовать/Удалить).
 */
public final class CategoryLongClickListener implements View.OnLongClickListener {
    public final CategoryAdapter adapter;
    public final CategoryItem category;

    public CategoryLongClickListener(CategoryAdapter adapter, CategoryItem category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (adapter.fragment != null) {
            CategoryItem category = this.category;
            long categoryId = category.id;
            String categoryName = category.name;
            MainFragment mainFragment = adapter.fragment.fragment;
            // Order matters: rename is item 0 and delete item 1, and setItems reports the picked
            // index to the dialog listener.
            String[] options = new String[] {
                mainFragment.getString(R.string.menu_rename_category),
                mainFragment.getString(R.string.menu_delete_category)
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(mainFragment.requireContext());
            String title = mainFragment.getString(R.string.format_category_options, categoryName);
            builder.setTitle(title);
            CategoryDialogClickListener clickListener = new CategoryDialogClickListener(mainFragment, categoryId, categoryName);
            builder.setItems(options, clickListener);
            builder.show();
        }
        // Returning true consumes the press, so a plain click is not also delivered after it.
        return true;
    }
}
