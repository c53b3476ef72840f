/*
 * Drag-to-reorder for the category list: onMove swaps the two rows in the adapter's categories
 * list as a drag passes them, and clearView, run when the drag ends, restores the row's look and
 * writes every list index back to the database inside one transaction.
 */
package ui.category;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.livestock.CategoryAdapter;
import app.livestock.CategoryItem;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.main.MainFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import q0.o0_2;

public final class CategoryReorderCallback extends ItemTouchHelper.Callback {
    public final MainFragment fragment;

    public CategoryReorderCallback(final MainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Rows move up and down, and nothing is swiped away.
     */
    @Override
    public final int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    /**
     * A drag starts only from the row's handle (DragTouchListener); a long press opens the
     * category's options.
     */
    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * Moves the row in the adapter's list; the order is stored when the drag ends.
     */
    @Override
    public final boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder from,
                                final RecyclerView.ViewHolder to) {
        // The adapter must be a CategoryAdapter, or the cast throws.
        final CategoryAdapter adapter = (CategoryAdapter) recyclerView.getAdapter();
        final int fromPos = from.getAdapterPosition();
        final int toPos = to.getAdapterPosition();
        // Each pass is one swap, so dragging A from the top past B and C gives two swaps and turns
        // [A,B,C] into [B,C,A].
        Collections.swap(adapter.categories, fromPos, toPos);
        adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    /**
     * Not reached by swipes, since getMovementFlags gives no swipe directions.
     */
    @Override
    public final void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
    }

    @Override
    public final void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // The elevation saved under this tag id during the drag is put back, then the tag and
        // translations are cleared so the row rests at its list position.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float elevation = ((Float) tag).floatValue();
            WeakHashMap weakHashMap = o0_2.a;
            ViewCompat.setElevation(view, elevation);
        }

        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);

        if (recyclerView.getAdapter() instanceof CategoryAdapter) {
            final ArrayList<CategoryItem> categories = ((CategoryAdapter) recyclerView.getAdapter()).categories;
            MainFragment fragment = this.fragment;
            SQLiteDatabase db = fragment.dbHelper.getWritableDatabase();
            // Without setTransactionSuccessful, endTransaction rolls back, so a failure partway
            // stores none of the new positions.
            db.beginTransaction();

            try {
                // store the new list order as each category's position
                for (int i = 0; i < categories.size(); i++) {
                    // Index i becomes the stored position, so [B,C,A] stores B as 0, C as 1 and A
                    // as 2.
                    fragment.dbHelper.updateCategoryOrder(i, categories.get(i).id);
                }
                db.setTransactionSuccessful();
            } catch (final Exception e) {
                // The error is logged and not rethrown, so the drag still ends normally.
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }
}
