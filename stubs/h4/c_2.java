// Stands for Kotlin's MapBuilder internals (c = presence array, f = length, h = modCount); nothing the app does reaches it.
package h4;

public class c_2 {
    public int[] c;
    public int f;
    public int h;

    public void b() {}

    public void k(int index) {}
}
