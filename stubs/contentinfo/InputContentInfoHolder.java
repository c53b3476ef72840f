// Stands for androidx.core's InputContentInfoCompat and its impl field (private there); no job reaches it.
package contentinfo;

public class InputContentInfoHolder {
    public Object impl;
}
