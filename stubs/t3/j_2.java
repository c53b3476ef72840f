// Stands for TextInputLayout's dropdown end icon delegate (internal, R8-merged); no job reaches it.
package t3;

public class j_2 {
    public void t() {}
}
