package app.health;

import android.view.View;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * The text view fields stay null until assigned. The constructor only passes the row view on.
 */
public final class DetailViewHolder extends BaseViewHolder {

    public TextView labelView;
    public TextView valueView;
    public TextView dateView;
    public TextView statusView;

    public DetailViewHolder(View view) {
        super(view);
    }
}
