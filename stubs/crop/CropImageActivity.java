// Stands for the cropper's CropImageActivity with its fields cropImageUri/cropImageView (private there); nothing the app does reaches it.
package crop;

import android.app.Activity;
import android.net.Uri;

import com.canhub.cropper.CropImageView;

public class CropImageActivity extends Activity {
    public Uri cropImageUri;
    public CropImageView cropImageView;
}
