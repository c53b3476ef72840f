// Stands for TextInputLayout's dropdown end icon delegate (internal, R8-merged); nothing the app does reaches it.
package t3;

public class j_2 {
    public void t() {}
}
