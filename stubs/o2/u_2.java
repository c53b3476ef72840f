// Stands for com.canhub.cropper.CropImageView.CropResult under its short name: b the cropped image's uri, c the error.
package o2;

import android.net.Uri;

import com.canhub.cropper.CropImageView;

public final class u_2 {
    public final CropImageView.CropResult a;
    public final Uri b;
    public final Exception c;

    public u_2(CropImageView.CropResult result) {
        a = result;
        b = result.getUriContent();
        c = result.getError();
    }
}
