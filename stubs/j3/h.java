// Stands for Material's MaterialCheckable.OnCheckedChangeListener (internal, R8-merged); no job reaches it.
package j3;

public interface h {}
