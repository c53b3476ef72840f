// Stands for kotlinx.coroutines' AbstractSharedFlow with the NULL surrogate (b); nothing the app does reaches it.
package d5;

public abstract class a_2 {
    public static final Object b = new Object();
}
