package app.health;

import android.animation.Animator;
import android.util.Log;

import cancel.OnCancelListener;
import fragment.FragmentManagerImpl;
import fragment.FragmentOperation;

public final class OperationCancelListener implements OnCancelListener {
    public final Object first;
    public final Object second;

    public OperationCancelListener(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * first must be an Animator and second a FragmentOperation. Any other pair fails with
     * ClassCastException.
     */
    @Override
    public void onCancel() {
        Animator animator = (Animator) this.first;
        FragmentOperation operation = (FragmentOperation) this.second;
        animator.end();
        // Level 2 is Log.VERBOSE.
        if (FragmentManagerImpl.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }
}
