// Stands for com.canhub.cropper.CropImageContractOptions under its short name.
package o2;

import android.net.Uri;

import com.canhub.cropper.CropImageContractOptions;

public final class q_2 {
    public final CropImageContractOptions a;

    public q_2(Uri uri, r_2 options) {
        a = new CropImageContractOptions(uri, options.options());
    }
}
