// Stands for androidx.core's CancellationSignal.OnCancelListener under its short name.
package cancel;

import androidx.core.os.CancellationSignal;

public interface OnCancelListener extends CancellationSignal.OnCancelListener {}
