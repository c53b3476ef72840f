/*
 * Binds rows of a database cursor to list items in one of two modes chosen by showSold: a regular
 * list showing the tag, or a sold list showing sale price and date. onCreateViewHolder inflates
 * the layout for the current mode and looks up views, trying a second id when the first is absent.
 * onBindViewHolder moves the cursor to the row, fills name, photo and gender, then the
 * mode-specific text, and attaches listeners that report the row id to the AnimalActionListener.
 * swapCursor closes the cursor it replaces, so the adapter closes every cursor handed to it that
 * it later drops.
 */
package app.livestock;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinor.recowgnize_livestock.R;

import app.health.LongClickListener;

/**
 * Адаптер RecyclerView для отображения списка животных.
 * Поддерживает как обычный список, так и список проданных животных.
 */
public final class AnimalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public final AnimalActionListener listener;
    /**
     * Read by getItemCount and onBindViewHolder; null gives an empty list, and replacement should
     * go through swapCursor so the old one is closed.
     */
    public Cursor cursor;
    /**
     * Controls both the inflated layout and which columns binding reads: in sold mode the cursor
     * must carry selling_price and sale_date, otherwise tag_number, or getColumnIndexOrThrow
     * throws.
     */
    public boolean showSold = false; // Флаг для переключения режимов

    /**
     * Конструктор адаптера.
     * @param cursor Курсор с данными животных.
     * @param listener Обработчик событий.
     */
    public AnimalAdapter(Cursor cursor, AnimalActionListener listener) {
        this.cursor = cursor;
        this.listener = listener;
    }


    /**
     * Заменяет старый курсор новым и уведомляет об изменении данных.
     */
    public final void swapCursor(Cursor newCursor) {
        // Passing the cursor already held does nothing, so a cursor still in use is never closed
        // by mistake.
        if (cursor != newCursor) {
            if (cursor != null) {
                // The old cursor is closed here, so callers must not keep reading from it after a
                // swap.
                cursor.close();
            }
            cursor = newCursor;
            // Only a non-null cursor triggers a notification; with null the data is dropped and
            // getItemCount returns 0.
            if (newCursor != null) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderBase, int position) {
        AnimalViewHolder holder = (AnimalViewHolder) holderBase;
        // moveToPosition returns false for an out-of-range position; the holder then keeps
        // whatever it showed before.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }


        // These four columns are required in both modes; a query without one of them makes
        // getColumnIndexOrThrow throw IllegalArgumentException.
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        byte[] imageData = cursor.getBlob(cursor.getColumnIndexOrThrow("image_data"));
        String gender = cursor.getString(cursor.getColumnIndexOrThrow("gender"));

        TextView name_tv = holder.nameView;
        ImageView photo_iv = holder.photoView;
        TextView gender_tv = holder.genderView;
        View itemView = holder.itemView;


        // 1. Установка имени
        name_tv.setText(name);

        // 2. Установка фото (или плейсхолдера)
        if (imageData != null && imageData.length > 0) {
            // decodeByteArray returns null for bytes it cannot decode, which leaves the ImageView
            // with no image rather than the placeholder.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            photo_iv.setImageBitmap(bitmap);
        } else {
            photo_iv.setImageResource(R.drawable.placeholder_animal);
        }

        // 3. Отображение пола
        if (gender_tv != null) {
            // Only "m", in any case, counts as male; any other value, null included, is shown with
            // the female label and colour.
            if ("m".equalsIgnoreCase(gender)) {
                gender_tv.setText(itemView.getContext().getString(R.string.placeholder_gender_m));
                gender_tv.setTextColor(Color.parseColor("#1976D2"));
            } else {
                gender_tv.setText(itemView.getContext().getString(R.string.placeholder_gender_f));
                gender_tv.setTextColor(Color.parseColor("#C2185B"));
            }
        }

        // 4. Установка данных о продаже или тега
        if (showSold) {
            double sellingPrice = cursor.getDouble(cursor.getColumnIndexOrThrow("selling_price"));
            String saleDate = cursor.getString(cursor.getColumnIndexOrThrow("sale_date"));
            // The price is formatted with the currency format from LivestockDatabaseHelper for
            // this context, then inserted into the label_sold_at string.
            String format = LivestockDatabaseHelper.getCurrencyFormat(itemView.getContext())
                    .format(sellingPrice);
            if (holder.saleInfoView != null) holder.saleInfoView.setText(itemView.getContext().getString(R.string.label_sold_at, format));
            if (holder.saleDateView != null) holder.saleDateView.setText(itemView.getContext().getString(R.string.label_on_date, saleDate));
        } else {
            String tag = cursor.getString(cursor.getColumnIndexOrThrow("tag_number"));
            // Text views are null-checked because each layout holds only some of them.
            if (holder.tagView != null) holder.tagView.setText(itemView.getContext().getString(R.string.label_tag_prefix, tag));
        }

        // 5. Обработчики нажатий
        itemView.setOnClickListener(new AnimalClickListener(this, id));
        // The id is captured when the row is bound, so a recycled view always reports the animal
        // it was last bound to.
        itemView.setOnLongClickListener(new LongClickListener(this, id, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one view type, so the layout is picked from showSold at the moment each
        // holder is created.
        int resourceId = showSold ? R.layout.item_animal_sold : R.layout.item_animal;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
        AnimalViewHolder holder = new AnimalViewHolder(itemView);

        // Обработка двух вариантов layout (адаптер может использоваться для разных layout)
        holder.photoView = itemView.findViewById(R.id.iv_animal_photo);
        // Each lookup falls back to a second id, letting one holder class serve both layouts; a
        // view absent from both leaves its field null.
        if (holder.photoView == null) holder.photoView = itemView.findViewById(R.id.img_animal);

        holder.nameView = itemView.findViewById(R.id.tv_animal_name);
        if (holder.nameView == null) holder.nameView = itemView.findViewById(R.id.txt_animal_name);

        // Поле для пола
        holder.genderView = itemView.findViewById(R.id.tv_sold_gender);
        if (holder.genderView == null) holder.genderView = itemView.findViewById(R.id.txt_gender);

        // These three may stay null depending on the layout; binding checks each before use.
        holder.tagView = itemView.findViewById(R.id.txt_tag_number);
        holder.saleInfoView = itemView.findViewById(R.id.tv_sale_info);
        holder.saleDateView = itemView.findViewById(R.id.tv_sale_date);

        return holder;
    }
}
