/*
 * Shows one card per row of a cursor of mothers, each with her name, tag and photo, and, when
 * expanded, a horizontal list of her offspring loaded from the animals table on every bind. The
 * cursor must supply _id, category_id, name, tag_number and image_data. The adapter owns the
 * cursor, and refresh closes the old one before taking the new one. Expanded or collapsed state
 * lives in expandedStates, which ExpandToggleListener flips before asking for a rebind of that
 * row. Each bind hands fresh listeners their row's values, so clicks act on what the row showed
 * when it was last bound.
 */
package app.lineage;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinor.recowgnize_livestock.R;

import java.util.ArrayList;

import app.livestock.AnimalItem;
import app.livestock.LivestockDatabaseHelper;
import app.livestock.OffspringAdapter;

public final class FamilyTreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Current cursor of mothers; it may be null, in which case the list is empty.
     * RemoveLineageListener also replaces it directly.
     */
    public Cursor cursor;
    /**
     * Used on each expanded bind to read a mother's offspring, and by RemoveLineageListener to
     * clear a mother link.
     */
    public final LivestockDatabaseHelper dbHelper;
    /**
     * Keyed by the mother's animal id, so states stay with her when the cursor is swapped.
     */
    public final SparseBooleanArray expandedStates = new SparseBooleanArray();

    public FamilyTreeAdapter(Cursor cursor, LivestockDatabaseHelper livestockDatabaseHelper) {
        this.cursor = cursor;
        this.dbHelper = livestockDatabaseHelper;
    }

    /**
     * Returns a new bitmap of the same size and config with the source drawn in and the lineage_by
     * string on top; the source is left as is. For a 1000 by 800 image the text is 18 px tall,
     * starting 9 px from the left with its baseline 9 px above the bottom.
     */
    public static Bitmap addWatermark(Bitmap bitmap, Context context) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap createBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
        Paint paint = new Paint();
        paint.setColor(-16777216);
        paint.setShadowLayer(2.0f, 1.0f, 1.0f, Color.WHITE);
        paint.setAntiAlias(true);
        // Set after setColor, since setColor replaces the alpha too and would undo it.
        paint.setAlpha(150);
        paint.setTextSize(width * 0.018f);
        // Text sits in the bottom-left corner, inset relative to the image width
        canvas.drawText(context.getString(R.string.lineage_by), width * 0.009f, height - (width * 0.009f), paint);
        return createBitmap;
    }

    /**
     * Swaps in a new cursor of mothers, closing the old one.
     */
    public final void refresh(Cursor newCursor) {
        // A null cursor is allowed, as on first load.
        if (this.cursor != null) this.cursor.close();
        this.cursor = newCursor;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        Cursor cursor = this.cursor;
        if (cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Not attached here; RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_family_tree, viewGroup, false);
        FamilyTreeViewHolder familyTreeViewHolder = new FamilyTreeViewHolder(inflate);
        familyTreeViewHolder.motherImage = (ImageView) inflate.findViewById(R.id.iv_mother_img);
        familyTreeViewHolder.motherName = (TextView) inflate.findViewById(R.id.tv_mother_name);
        familyTreeViewHolder.motherTag = (TextView) inflate.findViewById(R.id.tv_mother_tag);
        familyTreeViewHolder.offspringList = (RecyclerView) inflate.findViewById(R.id.rv_offspring);
        familyTreeViewHolder.titleView = (TextView) inflate.findViewById(R.id.tv_family_tree_title);
        familyTreeViewHolder.expandToggle = (ImageView) inflate.findViewById(R.id.iv_expand_collapse);
        familyTreeViewHolder.treeContent = inflate.findViewById(R.id.layout_tree_content);
        familyTreeViewHolder.motherCard = inflate.findViewById(R.id.mother_card_layout);
        familyTreeViewHolder.shareButton = (ImageButton) inflate.findViewById(R.id.btn_share_tree);
        return familyTreeViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FamilyTreeViewHolder familyTreeViewHolder = (FamilyTreeViewHolder) viewHolder;
        View view = familyTreeViewHolder.itemView;
        Cursor cursor = this.cursor;
        // An out-of-range position leaves the row with whatever it showed before.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        Cursor cursor2 = this.cursor;
        // getColumnIndexOrThrow throws if a column is missing, so every cursor given to the
        // adapter needs all five named columns.
        long animalId = cursor2.getLong(cursor2.getColumnIndexOrThrow("_id"));
        Cursor cursor3 = this.cursor;
        long categoryId = cursor3.getLong(cursor3.getColumnIndexOrThrow("category_id"));
        Cursor cursor4 = this.cursor;
        String name = cursor4.getString(cursor4.getColumnIndexOrThrow("name"));
        Cursor cursor5 = this.cursor;
        String tagNumber = cursor5.getString(cursor5.getColumnIndexOrThrow("tag_number"));
        Cursor cursor6 = this.cursor;
        byte[] blob = cursor6.getBlob(cursor6.getColumnIndexOrThrow("image_data"));
        ImageView imageView = familyTreeViewHolder.motherImage;
        ImageView toggleView = familyTreeViewHolder.expandToggle;
        TextView textView = familyTreeViewHolder.titleView;
        RecyclerView recyclerView = familyTreeViewHolder.offspringList;
        textView.setText(view.getContext().getString(R.string.family_tree_title_format, name, tagNumber));
        // Trees are expanded unless the user collapsed them
        boolean expanded = this.expandedStates.get((int) animalId, true);
        // 0 is View.VISIBLE and 8 is View.GONE, so a collapsed tree takes no space.
        familyTreeViewHolder.treeContent.setVisibility(expanded ? 0 : 8);
        toggleView.setImageResource(expanded ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
        // One listener serves both the title and the arrow. It captures this bind's state, so if
        // expanded is true a click stores false and the rebind shows the row collapsed.
        ExpandToggleListener expandToggleListener = new ExpandToggleListener(this, position, animalId, expanded);
        textView.setOnClickListener(expandToggleListener);
        toggleView.setOnClickListener(expandToggleListener);
        familyTreeViewHolder.motherName.setText(name);
        familyTreeViewHolder.motherTag.setText("(" + tagNumber + ")");
        familyTreeViewHolder.motherCard.setOnClickListener(new AnimalDetailClickListener(animalId, categoryId));
        // A null or empty blob shows the placeholder. Undecodable bytes make decodeByteArray
        // return null, which leaves the image empty.
        if (blob == null || blob.length <= 0) {
            imageView.setImageResource(R.drawable.placeholder_animal);
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(blob, 0, blob.length));
        }
        familyTreeViewHolder.shareButton.setOnClickListener(new ShareTreeListener(this, expanded, familyTreeViewHolder, name));
        // When collapsed, the offspring list is left as last bound, hidden inside treeContent.
        if (expanded) {
            view.getContext();
            // Orientation 0 is horizontal, so offspring sit side by side under the mother.
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
            // Drop decorations left over from a previous bind of this view
            while (recyclerView.getItemDecorationCount() > 0) {
                int decorationCount = recyclerView.getItemDecorationCount();
                if (decorationCount <= 0) {
                    throw new IndexOutOfBoundsException("0 is an invalid index for size " + decorationCount);
                }
                int decorationCountAgain = recyclerView.getItemDecorationCount();
                if (decorationCountAgain <= 0) {
                    throw new IndexOutOfBoundsException("0 is an invalid index for size " + decorationCountAgain);
                }
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
            }
            // Exactly one divider decoration stays after the loop above, however often the view is
            // rebound.
            recyclerView.addItemDecoration(new LineageDividerDecoration());
            ArrayList<AnimalItem> offspring = new ArrayList<>();
            // Runs on every expanded bind. Columns are then read by index, so their order must
            // match the SELECT list.
            Cursor offspringCursor = this.dbHelper.getReadableDatabase().rawQuery("SELECT id, name, tag_number, image_data, gender FROM animals WHERE mother_id = ?", new String[]{String.valueOf(animalId)});
            // No offspring leaves the list empty; the adapter is still set.
            if (offspringCursor.moveToFirst()) {
                do {
                    long childId = offspringCursor.getLong(0);
                    String childName = offspringCursor.getString(1);
                    String childTag = offspringCursor.getString(2);
                    byte[] childImage = offspringCursor.getBlob(3);
                    AnimalItem child = new AnimalItem();
                    child.id = childId;
                    child.name = childName;
                    child.tagNumber = childTag;
                    child.imageData = childImage;
                    child.gender = offspringCursor.getString(4);
                    offspring.add(child);
                } while (offspringCursor.moveToNext());
            }
            // Closed once the rows have been copied into AnimalItem objects.
            offspringCursor.close();
            TreeActionCallback treeActionCallback = new TreeActionCallback(this, familyTreeViewHolder, categoryId);
            OffspringAdapter offspringAdapter = new OffspringAdapter(offspring, categoryId, treeActionCallback);
            recyclerView.setAdapter(offspringAdapter);
        }
    }
}
