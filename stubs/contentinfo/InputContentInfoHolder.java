// Stands for androidx.core's InputContentInfoCompat and its impl field (private there); nothing the app does reaches it.
package contentinfo;

public class InputContentInfoHolder {
    public Object impl;
}
