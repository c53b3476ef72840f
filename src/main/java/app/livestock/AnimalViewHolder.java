/*
 * Holds the row views that AnimalAdapter looks up once at creation; a field stays null when the
 * inflated layout lacks that view, and binding null-checks the optional ones.
 */
package app.livestock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder для списка животных.
 */
public final class AnimalViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView tagView;
    public TextView saleInfoView;
    public TextView saleDateView;
    public TextView genderView;
    public ImageView photoView;

    public AnimalViewHolder(View itemView) {
        super(itemView);
    }
}
