package app.livestock;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import recycler.ItemTouchCallback;
import recycler.ItemTouchHelper;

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
        // Drag starts on the handle's first touch, with no long press. Returning false leaves the
        // event unconsumed.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {

            // Without a touch helper the touch is ignored.
            if (adapter.touchHelper != null) {
                ItemTouchHelper helper = adapter.touchHelper.fragment.touchHelper;
                View recyclerView = helper.recyclerView;
                // Флаги движения категорий (перетаскивание вверх/вниз), приведённые к абсолютному направлению
                if ((ItemTouchCallback.convertToAbsoluteDirection(196611, recyclerView.getLayoutDirection()) & 0xff0000) != 0) {
                    // Only a holder attached to the helper's RecyclerView can be dragged;
                    // otherwise an error is logged and nothing else happens.
                    if (holder.itemView.getParent() != helper.recyclerView) {
                        Log.e("ItemTouchHelper",
                                "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                    } else {
                        // A fresh velocity tracker and zeroed dx and dy make the drag measure
                        // motion from this press.
                        VelocityTracker tracker = helper.velocityTracker;
                        if (tracker != null) {
                            tracker.recycle();
                        }
                        helper.velocityTracker = VelocityTracker.obtain();
                        helper.dy = 0.0F;
                        helper.dx = 0.0F;
                        helper.select(holder, 2);
                    }
                } else {
                    Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                }
            }
        }
        return false;
    }
}
