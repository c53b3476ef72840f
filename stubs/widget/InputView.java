// Stands for the text view whose committed IME content goes to performReceiveContent (R8-merged); no job reaches it.
package widget;

public interface InputView {}
