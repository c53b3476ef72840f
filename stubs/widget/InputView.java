// Stands for the text view whose committed IME content goes to performReceiveContent (R8-merged); nothing the app does reaches it.
package widget;

public interface InputView {}
