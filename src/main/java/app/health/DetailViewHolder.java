/*
 * Holds the text views of one detail row in a RecyclerView. The constructor only passes the row
 * view to the superclass, so the four fields stay null until they are assigned elsewhere.
 */
package app.health;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {

    public TextView labelView;
    public TextView valueView;
    public TextView dateView;
    public TextView statusView;

    public DetailViewHolder(View view) {
        super(view);
    }
}
