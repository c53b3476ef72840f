// Stands for androidx.core's ContentInfoCompat API-31 builder, merged by R8 with the cropper's activity holder (host); nothing the app does reaches it.
package compat;

import contentinfo.ContentInfoCompatBuilder;

public class CompatBuilder extends ContentInfoCompatBuilder {
    public Object host;

    public CompatBuilder(Object clip, int source) {}
}
