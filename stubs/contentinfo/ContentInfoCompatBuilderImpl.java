// Stands for androidx.core's ContentInfoCompat.BuilderCompatImpl (internal); nothing the app does reaches it.
package contentinfo;

public class ContentInfoCompatBuilderImpl extends ContentInfoCompatBuilder {
    public Object clip;
    public int source;
}
