/*
 * Caches the category row views found in CategoryAdapter.onCreateViewHolder; lineageButton is null
 * when the layout lacks it, and binding checks that.
 */
package app.livestock;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder для списка категорий.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView countView;
    public ImageView reorderHandle;
    public ImageButton lineageButton;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
