// Stands for Material's CheckableGroup internals (a = check, e = uncheck / selectionRequired, d = state changed); nothing the app does reaches it.
package j3;

public class a_2 {
    public boolean e;

    public boolean a(Object child) { return false; }

    public boolean e(Object child, boolean selectionRequired) { return false; }

    public void d() {}
}
