// Stands for androidx.core's InputConnectionCompat.OnCommitContentListener (R8-merged); nothing the app does reaches it.
package callbacks;

public interface ResultCallback {}
