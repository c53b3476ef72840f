/*
 * Shows offspring as cards with name, tag, a gender marker and photo. Each card gets two
 * listeners: tapping the card opens that animal's details in the adapter's category, and the
 * unlink button asks to remove the mother link through the stored TreeActionCallback.
 */
package app.livestock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinor.recowgnize_livestock.R;

import java.util.ArrayList;

import app.lineage.TreeActionCallback;

public final class OffspringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which shows an empty list.
     */
    public final ArrayList<AnimalItem> items;
    public final long categoryId;
    /**
     * Read by OffspringClickListener for unlinking; if it is null, the unlink button does nothing.
     */
    public final TreeActionCallback unlinkHandler;

    public OffspringAdapter(ArrayList<AnimalItem> items, long categoryId, TreeActionCallback unlinkHandler) {
        this.items = items;
        this.categoryId = categoryId;
        this.unlinkHandler = unlinkHandler;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder always builds an OffspringViewHolder.
        OffspringViewHolder holder = (OffspringViewHolder) viewHolder;
        AnimalItem animal = items.get(position);
        
        holder.nameText.setText(animal.name);
        holder.tagText.setText("#" + animal.tagNumber);
        
        // Gender suffix: (m) for male, otherwise (f)
        String gender = animal.gender;
        // Only m or male, in any letter case, counts as male. Null, empty or any other text shows
        // as (f).
        if (gender != null && (gender.equalsIgnoreCase("m") || gender.equalsIgnoreCase("male"))) {
            holder.genderText.setText("(m)");
            holder.genderText.setTextColor(0xFF1976D2); // blue for male
        } else {
            holder.genderText.setText("(f)");
            holder.genderText.setTextColor(0xFFE91E63); // pink for female
        }

        // Stored photo or placeholder
        byte[] imageData = animal.imageData;
        if (imageData != null && imageData.length > 0) {
            // Decoded on every bind from the stored bytes. If they are not a valid image, the
            // decode returns null and the view shows no picture.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            holder.photo.setImageBitmap(bitmap);
        } else {
            holder.photo.setImageResource(R.drawable.placeholder_animal);
        }

        // Tapping the card opens the animal's details
        OffspringClickListener cardTapListener = new OffspringClickListener(this, animal, 0);
        holder.itemView.setOnClickListener(cardTapListener);

        // The unlink button asks before removing the link
        OffspringClickListener unlinkClickListener = new OffspringClickListener(this, animal, 1);
        holder.unlinkButton.setOnClickListener(unlinkClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offspring_card, parent, false);
        OffspringViewHolder holder = new OffspringViewHolder(view);
        holder.photo = (ImageView) view.findViewById(R.id.iv_offspring_img);
        holder.nameText = (TextView) view.findViewById(R.id.tv_offspring_name);
        holder.tagText = (TextView) view.findViewById(R.id.tv_offspring_tag);
        holder.genderText = (TextView) view.findViewById(R.id.tv_offspring_gender);
        holder.unlinkButton = (ImageButton) view.findViewById(R.id.btn_unlink_offspring);
        return holder;
    }
}
