/*
 * Starts dragging this row's holder when a finger goes down on the reorder handle, using the touch
 * helper of the fragment reached through adapter.touchHelper.
 */
package app.livestock;

import android.view.MotionEvent;
import android.view.View;

/**
 * Слушатель касаний для запуска перетаскивания (reorder) элементов категорий.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final CategoryAdapter adapter;
    public final CategoryViewHolder holder;

    public DragTouchListener(CategoryAdapter adapter, CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {

            if (adapter.touchHelper != null) {
                adapter.touchHelper.fragment.touchHelper.startDrag(holder);
            }
        }
        // Returning false leaves the event unconsumed, so the view keeps its normal touch
        // handling.
        return false;
    }
}
