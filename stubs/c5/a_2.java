// Stands for kotlinx.coroutines' MutableStateFlow (internal use); no job reaches it.
package c5;

public interface a_2 {}
