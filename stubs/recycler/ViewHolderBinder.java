// Stands for androidx.recyclerview.widget.RecyclerView.Adapter under another name.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolderBinder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public final void enableStableIds() {
        setHasStableIds(true);
    }
}
