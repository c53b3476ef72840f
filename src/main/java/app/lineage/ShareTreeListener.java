/*
 * Shares an image of one expanded family tree. It draws the row's treeContent view into a bitmap,
 * watermarks it with FamilyTreeAdapter.addWatermark, writes it as a JPEG under the cache's images
 * folder and opens a share chooser with a FileProvider URI. A collapsed tree only gets a toast
 * asking to expand it.
 */
package app.lineage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quarinor.recowgnize_livestock.R;

import java.io.File;
import java.io.FileOutputStream;

public final class ShareTreeListener implements View.OnClickListener {
    /**
     * State captured at bind time; the row is rebound on each toggle, so it matches what is shown.
     */
    public final boolean expanded;
    public final FamilyTreeViewHolder holder;
    public final String treeName;

    public ShareTreeListener(FamilyTreeAdapter adapter, boolean expanded, FamilyTreeViewHolder holder, String treeName) {
        this.expanded = expanded;
        this.holder = holder;
        this.treeName = treeName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!this.expanded) {
            Context context = this.holder.itemView.getContext();
            if (context != null) {
                Toast.makeText(context, context.getString(R.string.expand_to_share_lineage_msg), Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        View contentView = this.holder.treeContent;
        try {
            // Render the expanded tree into a watermarked JPEG in the cache and share it
            Bitmap createBitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
            contentView.draw(new Canvas(createBitmap));
            Bitmap addWatermark = FamilyTreeAdapter.addWatermark(createBitmap, contentView.getContext());
            File file = new File(contentView.getContext().getCacheDir(), "images");
            file.mkdirs();
            // The same tree name gives the same file, so sharing a tree again overwrites the
            // earlier image.
            File imageFile = new File(file, "family_tree_" + this.treeName + ".jpg");
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                addWatermark.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            }
            Uri uri = FileProvider.getUriForFile(contentView.getContext(), contentView.getContext().getPackageName() + ".fileprovider", imageFile);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/jpeg");
            intent.putExtra("android.intent.extra.STREAM", uri);
            // Lets the app picked in the chooser read the cached file through the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            contentView.getContext().startActivity(Intent.createChooser(intent, contentView.getContext().getString(R.string.share_family_tree)));
        } catch (Exception e) {
            // Any failure, from drawing to starting the chooser, ends in this toast with the
            // exception message.
            Toast.makeText(contentView.getContext(), contentView.getContext().getString(R.string.error_sharing_family_tree) + " " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
