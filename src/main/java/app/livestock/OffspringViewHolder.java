package app.livestock;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import w1.d1_2;

/**
 * OffspringAdapter.g sets these fields right after construction, and they stay null until then.
 */
public final class OffspringViewHolder extends d1_2 {
    public ImageView photo;
    public TextView nameText;
    public TextView tagText;
    public TextView genderText;
    public ImageButton unlinkButton;

    public OffspringViewHolder(View view) {
        super(view);
    }
}
