// Stands for Kotlin's MapBuilder internals (c = presence array, f = length, h = modCount); no job reaches it.
package h4;

public class c_2 {
    public int[] c;
    public int f;
    public int h;

    public void b() {}

    public void k(int index) {}
}
