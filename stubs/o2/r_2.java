// Stands for com.canhub.cropper.CropImageOptions under its short name, the fields the app sets named by
// position: a gallery, b camera, h guidelines, s fixAspectRatio, t/u aspect ratio, N customOutputUri,
// Q/R output size, m0 outputRequestSizeOptions (ordinal + 1).
package o2;

import android.net.Uri;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

public final class r_2 {
    private final CropImageOptions defaults = new CropImageOptions();
    public boolean a = defaults.imageSourceIncludeGallery, b = defaults.imageSourceIncludeCamera, s = defaults.fixAspectRatio;
    public CropImageView.Guidelines h = defaults.guidelines;
    public int t = defaults.aspectRatioX, u = defaults.aspectRatioY, Q = defaults.outputRequestWidth, R = defaults.outputRequestHeight;
    public int m0 = defaults.outputRequestSizeOptions.ordinal() + 1;
    public Uri N = defaults.customOutputUri;

    public CropImageOptions options() {
        CropImageOptions o = new CropImageOptions();
        o.imageSourceIncludeGallery = a;
        o.imageSourceIncludeCamera = b;
        o.guidelines = h;
        o.fixAspectRatio = s;
        o.aspectRatioX = t;
        o.aspectRatioY = u;
        o.customOutputUri = N;
        o.outputRequestWidth = Q;
        o.outputRequestHeight = R;
        o.outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[m0 - 1];
        return o;
    }
}
