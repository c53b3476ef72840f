/*
 * Shows categories from an in-memory list of CategoryItem, which loadCategories rebuilds from a
 * cursor. Each bound row wires its drag handle to DragTouchListener, the row and lineage button to
 * RowClickListener with kinds 0 and 1, and long press to CategoryLongClickListener. Those
 * listeners read the adapter's callback fields when the event happens, not when the row is bound,
 * so the setters take effect for rows already on screen. Item ids come from category ids, with
 * stable ids enabled.
 */
package app.livestock;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinor.recowgnize_livestock.R;

import java.util.ArrayList;

import ui.category.FragmentFlag;
import ui.category.RefreshDoneListener;

/**
 * Адаптер RecyclerView для списка категорий.
 * Поддерживает перетаскивание, переход по нажатию и меню категории по долгому нажатию.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Replaced as a whole by loadCategories; getItemId, getItemCount and binding index into it, so
     * it must not be null.
     */
    public ArrayList<CategoryItem> categories;
    /**
     * Read by CategoryLongClickListener; while null, a long press opens no menu.
     */
    public RefreshDoneListener fragment;
    /**
     * Read by RowClickListener kind 0; while null, tapping a row does nothing, and its enabled
     * flag picks the sold-animals screen.
     */
    public FragmentFlag animalsNav;
    /**
     * Read by RowClickListener kind 1; while null, the lineage button does nothing.
     */
    public FragmentFlag familyTreeNav;
    /**
     * Read by DragTouchListener; while null, touching the handle starts no drag.
     */
    public RefreshDoneListener touchHelper;

    /**
     * Конструктор адаптера.
     * @param categories Начальный список категорий.
     */
    public CategoryAdapter(ArrayList<CategoryItem> categories) {
        new ArrayList<>();
        this.categories = categories;
        // Stable ids let RecyclerView match rows by category id across notifyDataSetChanged, so
        // ids must be unique within the list.
        setHasStableIds(true);
    }

    public final void setOnCategoryActionListener(RefreshDoneListener listener) {
        this.fragment = listener;
    }

    public final void setOnAnimalsClickListener(FragmentFlag listener) {
        this.animalsNav = listener;
    }

    public final void setOnFamilyTreeClickListener(FragmentFlag listener) {
        this.familyTreeNav = listener;
    }

    public final void setTouchHelper(RefreshDoneListener listener) {
        this.touchHelper = listener;
    }

    /**
     * Получает уникальный ID элемента по его позиции.
     */
    @Override
    public final long getItemId(int position) {
        return categories.get(position).id;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(itemView);
        holder.nameView = itemView.findViewById(R.id.tv_category_name);
        holder.countView = itemView.findViewById(R.id.tv_animal_count);
        holder.reorderHandle = itemView.findViewById(R.id.iv_reorder);
        holder.lineageButton = itemView.findViewById(R.id.btn_view_lineage);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderBase, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) holderBase;
        CategoryItem category = categories.get(position);

        // Заполнение UI
        holder.nameView.setText(category.name);
        View itemView = holder.itemView;
        String format = itemView.getContext().getResources()
                .getQuantityString(R.plurals.animal_count, category.animalCount, category.animalCount);
        holder.countView.setText(format);

        // Начало перетаскивания по касанию маркера
        holder.reorderHandle.setOnTouchListener(new DragTouchListener(this, holder));

        // Обработчики кликов
        itemView.setOnClickListener(new RowClickListener(this, 0, category));
        // The lineage button is optional in the layout and is wired only when present.
        if (holder.lineageButton != null) holder.lineageButton.setOnClickListener(new RowClickListener(this, 1, category));
        itemView.setOnLongClickListener(new CategoryLongClickListener(this, category));
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    /**
     * Заменяет текущий список категорий новыми данными из курсора.
     * Этот метод выполняет маппинг данных из сырого Cursor в типизированный список CategoryItem.
     */
    public final void loadCategories(android.database.Cursor cursor) {
        java.util.ArrayList<CategoryItem> newCategories = new java.util.ArrayList<>();
        // An empty cursor fails moveToFirst and yields an empty list rather than an error.
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                int count = cursor.getInt(cursor.getColumnIndexOrThrow("animal_count"));
                CategoryItem item = new CategoryItem();
                item.id = id;
                item.name = name;
                item.animalCount = count;
                newCategories.add(item);
            } while (cursor.moveToNext());
        }
        // The cursor is closed here, so callers hand over ownership and must not use it
        // afterwards.
        cursor.close();
        this.categories = newCategories;
        // The whole list is refreshed, because no per-item change is computed.
        notifyDataSetChanged();
    }
}
