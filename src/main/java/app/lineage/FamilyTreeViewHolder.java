/*
 * Holds the views of one family-tree row, found once in FamilyTreeAdapter.onCreateViewHolder so
 * every bind reuses them; the public fields are null until that method fills them.
 */
package app.lineage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FamilyTreeViewHolder extends RecyclerView.ViewHolder {
    public ImageView expandToggle;
    public ImageView motherImage;
    public View motherCard;
    public TextView motherName;
    public TextView motherTag;
    public RecyclerView offspringList;
    public ImageButton shareButton;
    public TextView titleView;
    public View treeContent;

    public FamilyTreeViewHolder(View view) {
        super(view);
    }
}
