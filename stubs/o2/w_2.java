// Stands for com.canhub.cropper.CropImageView.Guidelines under its short name.
package o2;

import com.canhub.cropper.CropImageView;

public final class w_2 {
    public static final CropImageView.Guidelines ON = CropImageView.Guidelines.ON;
}
