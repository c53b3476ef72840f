// Stands for androidx.core's ContentInfoCompat.BuilderCompat (internal); nothing the app does reaches it.
package contentinfo;

import android.net.Uri;
import android.os.Bundle;

public class ContentInfoCompatBuilder {
    public void setLinkUri(Uri uri) {}

    public void setExtras(Bundle extras) {}

    public Object build() { return null; }
}
