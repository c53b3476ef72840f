// Stands for androidx.core.splashscreen.SplashScreenViewProvider under its short name, which R8 merged with
// Chip's group listener: b holds that group (j3.a_2). The splash code uses the real class; only the chip
// path of CheckChangeListener still uses this; no job reaches it.
package a1;

public class a_2 {
    public Object b;
}
