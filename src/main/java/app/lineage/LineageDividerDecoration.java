/*
 * Draws connector lines under a horizontal offspring row: one line along the list's top edge from
 * the first visible child's center to the last one's, then a vertical line from that edge down to
 * the top of each visible child.
 */
package app.lineage;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LineageDividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint linePaint;

    public LineageDividerDecoration() {
        Paint paint = new Paint();
        this.linePaint = paint;
        paint.setColor(-13730510);
        paint.setStrokeWidth(5.0f);
        paint.setStyle(Paint.Style.STROKE);
    }

    // Draws a horizontal line across the children's centers and a vertical drop to each child
    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int childCount = recyclerView.getChildCount();
        // With no visible children there is nothing to connect.
        if (childCount == 0) {
            return;
        }
        View childAt = recyclerView.getChildAt(0);
        View lastChild = recyclerView.getChildAt(childCount - 1);
        // A child's horizontal center in list coordinates; left 40 and width 100 give 90.
        float width = (childAt.getWidth() / 2.0f) + childAt.getLeft();
        float width2 = (lastChild.getWidth() / 2.0f) + lastChild.getLeft();
        float lineTop = 0.0f;
        canvas.drawLine(width, 0.0f, width2, 0.0f, this.linePaint);
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            float width3 = (child.getWidth() / 2.0f) + child.getLeft();
            canvas.drawLine(width3, lineTop, width3, child.getTop(), this.linePaint);
        }
    }
}
