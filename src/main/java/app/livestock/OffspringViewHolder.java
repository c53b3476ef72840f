package app.livestock;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * OffspringAdapter.onCreateViewHolder sets these fields right after construction, and they stay null until then.
 */
public final class OffspringViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo;
    public TextView nameText;
    public TextView tagText;
    public TextView genderText;
    public ImageButton unlinkButton;

    public OffspringViewHolder(View view) {
        super(view);
    }
}
