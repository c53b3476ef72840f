package app.health;

import android.animation.Animator;
import android.util.Log;

import com.android.volley.Response;
import com.quarinor.recowgnize_livestock.ui.animals.ActivationActivity;

import org.json.JSONObject;

import cancel.OnCancelListener;
import fragment.FragmentManagerImpl;
import fragment.FragmentOperation;

public final class OperationCancelListener implements OnCancelListener, Response.Listener<JSONObject> {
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

    /**
     * The licence server's answer to an ActivationRequest: first is the ActivationActivity and
     * second the key. Only "approved": true activates; any other answer is shown as a refusal.
     */
    @Override
    public void onResponse(JSONObject response) {
        if (response.optBoolean("approved", false)) {
            ((ActivationActivity) this.first).activate((String) this.second);
        } else {
            new CallbackAdapter(this.first).onErrorResponse(null);
        }
    }
}
