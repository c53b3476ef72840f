// Stands for androidx.core's ViewCompat.performReceiveContent (internal use); nothing the app does reaches it.
package contentinfo;

public class InputConnectionHelper {
    public static Object performReceiveContent(Object view, Object payload) { return null; }
}
