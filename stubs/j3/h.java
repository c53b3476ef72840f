// Stands for Material's MaterialCheckable.OnCheckedChangeListener (internal, R8-merged); nothing the app does reaches it.
package j3;

public interface h {}
