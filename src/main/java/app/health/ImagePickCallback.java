/*
 * Receives three kinds of activity result for an AddAnimalFragment: 0 is a camera permission
 * answer, 1 a crop result, and any other kind a picked image Uri. Kind 0 and the default both pass
 * a Uri on to cropImage. Kind 1 decodes its Uri into capturedBitmap and shows it in the image
 * view.
 */
package app.health;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.AddAnimalFragment;

public final class ImagePickCallback implements ActivityResultCallback<Object> {

    public final int kind;
    public final AddAnimalFragment fragment;

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    public ImagePickCallback(AddAnimalFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    // </editor-fold>

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                // Granted permission creates a capture Uri and crops it, and a null Uri stops
                // silently. A refusal shows a toast.
                boolean isGranted = (Boolean) result;
                if (isGranted) {
                    Uri uri = fragment.createCaptureUri();
                    if (uri != null) fragment.cropImage(uri);
                } else
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.camera_permission_required), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                o2.u_2 res = (o2.u_2) result;
                Uri uri;
                // A null c is taken as success, with b as the image Uri. Otherwise the progress
                // bar is hidden and a not-captured toast shows.
                if (res.c == null) {
                    fragment.binding.progressBar.setVisibility(View.VISIBLE);
                    uri = res.b;
                    try {
                        // ImageDecoder exists from API 28 (P); older versions use the MediaStore
                        // call instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            fragment.capturedBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(fragment.requireContext().getContentResolver(), uri));
                        } else {
                            fragment.capturedBitmap = MediaStore.Images.Media.getBitmap(fragment.requireContext().getContentResolver(), uri);
                        }
                        // ImageDecoder can return an immutable bitmap, so a mutable ARGB_8888 copy
                        // replaces it.
                        fragment.capturedBitmap = fragment.capturedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        fragment.binding.animalImage.setImageBitmap(fragment.capturedBitmap);
                        // clearCaptureCache runs only after the bitmap is shown. Any exception
                        // above skips it and shows an error toast, and the finally hides the
                        // progress bar either way.
                        fragment.clearCaptureCache();
                    }
                    catch (Exception e) { Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_loading_image), Toast.LENGTH_SHORT).show(); }
                    finally { fragment.binding.progressBar.setVisibility(View.GONE);}
                } else {
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    if (res.c != null) Toast.makeText(fragment.getContext(), fragment.getString(R.string.image_not_captured), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                uri = (Uri) result;
                // A null Uri is ignored.
                if (uri != null) fragment.cropImage(uri);
                break;
        }

    }
}
