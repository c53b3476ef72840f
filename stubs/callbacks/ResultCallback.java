// Stands for androidx.core's InputConnectionCompat.OnCommitContentListener (R8-merged); no job reaches it.
package callbacks;

public interface ResultCallback {}
