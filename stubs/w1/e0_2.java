// Stands for androidx.recyclerview.widget.RecyclerView.Adapter under its short name: a = getItemCount,
// f = onBindViewHolder, g = onCreateViewHolder.
package w1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class e0_2 extends RecyclerView.Adapter<d1_2> {
    public abstract int a();

    public abstract void f(d1_2 holder, int position);

    public abstract d1_2 g(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public void onBindViewHolder(d1_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public d1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent, viewType);
    }
}
