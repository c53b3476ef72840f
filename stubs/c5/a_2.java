// Stands for kotlinx.coroutines' MutableStateFlow (internal use); nothing the app does reaches it.
package c5;

public interface a_2 {}
