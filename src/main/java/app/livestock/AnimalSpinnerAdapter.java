/*
 * Feeds a Spinner from a cursor of animals, drawing both the closed view and the dropdown rows
 * with the same bindView, which shows the name, the tag prefixed with "#", and a photo or
 * placeholder. Item ids are read from the "_id" column, falling back to "id"; getItem returns
 * null, so a selection is identified through getItemId. The cursor is fixed at construction and is
 * not closed here.
 */
package app.livestock;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinor.recowgnize_livestock.MainActivity;
import com.quarinor.recowgnize_livestock.R;

/**
 * Адаптер для выпадающего списка животных (Spinner), в котором они показываются с фотографией и именем.
 */
public final class AnimalSpinnerAdapter extends BaseAdapter {
    /**
     * Shared by every call; each reader repositions it with moveToPosition right before reading,
     * so no call relies on where a previous one left it.
     */
    public final Cursor cursor;
    public final LayoutInflater inflater;

    /**
     * Конструктор адаптера.
     * @param activity Контекст активности.
     * @param cursor Курсор с данными для отображения.
     */
    public AnimalSpinnerAdapter(MainActivity activity, Cursor cursor) {
        this.cursor = cursor;
        this.inflater = LayoutInflater.from(activity);
    }


    @Override
    public final int getCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Always null; callers read the selected row's key through getItemId instead.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        if (cursor != null && cursor.moveToPosition(position)) {
            // getColumnIndex returns -1 for a missing column, which triggers the fallback: a query
            // aliasing the key as _id is read by the first lookup, one with a plain id column by
            // the second.
            int idIndex = cursor.getColumnIndex("_id");
            if (idIndex == -1) idIndex = cursor.getColumnIndex("id");

            return cursor.getLong(idIndex);
        }
        // 0 is returned when there is no cursor or the position is out of range.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /**
     * Общая логика для заполнения View.
     */
    public final View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; for a valid position the name, tag and image are all
        // overwritten below, so nothing stale remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_animal_spinner, parent, false);
        }

        // For an invalid position the view is returned unfilled, with fresh or previous contents.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return convertView;
        }

        ImageView imageView = convertView.findViewById(R.id.iv_spinner_img);
        TextView nameView = convertView.findViewById(R.id.tv_spinner_name);
        TextView tagView = convertView.findViewById(R.id.tv_spinner_tag);

        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        String tagNumber = cursor.getString(cursor.getColumnIndexOrThrow("tag_number"));

        nameView.setText(name);
        // A tag of "A12" appears as "#A12".
        tagView.setText("#" + tagNumber);

        // Unlike name and tag_number, which throw when missing, the image column is optional and
        // its absence shows the placeholder.
        int imageIndex = cursor.getColumnIndex("image_data");
        if (imageIndex != -1) {
            byte[] imageData = cursor.getBlob(imageIndex);
            if (imageData != null && imageData.length > 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.drawable.placeholder_animal);
            }
        } else {
            imageView.setImageResource(R.drawable.placeholder_animal);
        }
        return convertView;
    }
}
