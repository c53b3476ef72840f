// Stands for androidx.core's InputContentInfoCompat.InputContentInfoCompatImpl (internal); nothing the app does reaches it.
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoImpl {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void requestPermission();
}
