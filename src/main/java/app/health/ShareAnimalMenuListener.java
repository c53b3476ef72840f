/*
 * Shares an animal's photo with a text summary through the system chooser. Its fragment field also
 * lets dialogs opened from the detail screen reach that screen. Only the share item is consumed:
 * the photo is optionally watermarked on a copy, written as JPEG to the app cache, and exposed
 * through a FileProvider content URI. It is then sent with text read from the fragment's on-screen
 * fields.
 */
package app.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AnimalDetailFragment;

import java.io.File;
import java.io.FileOutputStream;

import androidx.appcompat.widget.Toolbar;

public final class ShareAnimalMenuListener implements Toolbar.OnMenuItemClickListener {

    public final AnimalDetailFragment fragment;

    public ShareAnimalMenuListener(AnimalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // With no photo loaded the click is still reported as handled, so nothing else reacts
            // to it.
            if (fragment.photoBitmap == null) return true;

            Bitmap bitmapToShare = fragment.photoBitmap;

            // The watermark is drawn unless the stored show_watermark preference is false.
            boolean showWatermark = fragment.requireContext()
                    .getSharedPreferences("recowgnize_prefs", android.content.Context.MODE_PRIVATE)
                    .getBoolean("show_watermark", true);

            if (showWatermark) {
                int width  = fragment.photoBitmap.getWidth();
                int height = fragment.photoBitmap.getHeight();
                // Drawing happens on a fresh bitmap of the same size and config, so
                // fragment.photoBitmap itself is left unaltered.
                bitmapToShare = Bitmap.createBitmap(width, height, fragment.photoBitmap.getConfig());

                Canvas canvas = new Canvas(bitmapToShare);
                canvas.drawBitmap(fragment.photoBitmap, 0, 0, null);

                String appName    = fragment.getString(R.string.app_name);
                String appSlogan  = fragment.getString(R.string.app_slogan);

                android.graphics.Paint paint = new android.graphics.Paint();
                paint.setColor(android.graphics.Color.WHITE);
                // Text scales with image width: a 1100-pixel-wide photo gives a 50-pixel name and
                // a 22-pixel slogan.
                paint.setTextSize(width / 22f);
                paint.setTypeface(android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD));
                paint.setShadowLayer(8f, 3f, 3f, android.graphics.Color.BLACK);

                android.graphics.Paint subPaint = new android.graphics.Paint(paint);
                subPaint.setTextSize(width / 50f);
                subPaint.setTypeface(android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.ITALIC));

                // Both lines are right-aligned 25 pixels in from the right edge, with the name one
                // slogan height plus 10 above the slogan. For an 800-pixel-high image with a
                // 22-pixel slogan, the slogan baseline lands at 775 and the name's at 743.
                float padding  = 25f;
                float bottomY  = height - padding;
                float topY     = bottomY - subPaint.getTextSize() - 10f;
                canvas.drawText(appName, width - paint.measureText(appName) - padding, topY, paint);
                canvas.drawText(appSlogan, width - subPaint.measureText(appSlogan) - padding, bottomY, subPaint);
            }

            try {
                File cachePath = new File(fragment.requireContext().getCacheDir(), "images");
                cachePath.mkdirs();
                
                // The fixed file name means each share overwrites the image from the previous one.
                File file = new File(cachePath, "shared_animal.jpg");
                FileOutputStream stream = new FileOutputStream(file);
                bitmapToShare.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                stream.close();

                // This authority must match a FileProvider declared for the app with a path
                // covering the cache images folder; otherwise getUriForFile throws and the catch
                // below shows the error toast.
                String authority = fragment.requireContext().getPackageName() + ".fileprovider";
                Uri contentUri = FileProvider.getUriForFile(
                        fragment.requireContext(), authority, file);

                String name             = fragment.binding.textName.getText().toString();
                String acquisitionType  = fragment.binding.textAcquisition.getText().toString();
                String acquisitionDetail= fragment.binding.textAcquisitionDetail.getText().toString();
                String details          = fragment.binding.textDetails.getText().toString();
                String notes            = fragment.binding.textNotes.getText().toString();

                StringBuilder detailsBuilder = new StringBuilder();
                detailsBuilder.append(fragment.getString(R.string.share_header_title)).append("\n");
                detailsBuilder.append(fragment.getString(R.string.share_animal_label, name)).append("\n");
                // An acquisition shown as the localized "bought" word, compared ignoring case,
                // gets the bought line with its detail; any other value is printed as the type
                // itself.
                if (acquisitionType.equalsIgnoreCase(fragment.getString(R.string.sw_acquisition_bought))) {
                    detailsBuilder.append(fragment.getString(R.string.share_acquisition_bought, acquisitionDetail)).append("\n");
                } else {
                    detailsBuilder.append(fragment.getString(R.string.share_acquisition_label, acquisitionType)).append("\n");
                }
                detailsBuilder.append(fragment.getString(R.string.share_details_label, details)).append("\n");
                detailsBuilder.append(fragment.getString(R.string.share_notes_label, notes)).append("\n\n");
                detailsBuilder.append(fragment.getString(R.string.share_download_link));

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, detailsBuilder.toString());
                // Grants the receiving app read access to the content URI, which it could not open
                // otherwise.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.share_profile_title)));

            } catch (Exception e) {
                Toast.makeText(fragment.getContext(), R.string.error_share_failed, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // Other menu items are not consumed and stay with other handlers.
        return false;
    }
}
