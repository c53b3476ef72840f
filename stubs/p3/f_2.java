// Stands for the shared default instance a merged library base (c1.c_2) creates once; nothing the app does reaches it.
package p3;

public class f_2 {
    public static f_2 c;

    public f_2(int kind) {}
}
