// Stands for androidx.recyclerview.widget.RecyclerView.ItemDecoration under another name; h = onDraw.
package w1;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecoration extends RecyclerView.ItemDecoration {
    public void h(Canvas canvas, RecyclerView parent) {
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        h(canvas, parent);
    }
}
