/*
 * Dialog button handler that cancels its dialog, whichever button index is passed.
 */
package ui.category;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener() {
        super();
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
