/*
 * One class serves several callback interfaces, and each method casts target to its own type. The
 * object passed to the constructor must therefore match the role it is used in, or a
 * ClassCastException follows. As an activity result callback it hands a picked image to the crop
 * screen, and as a refresh listener it reloads a family tree. onCommitContent passes content from
 * a keyboard to an input view, onCancel cancels a fragment operation, and as a Volley error
 * listener it reports a refused activation.
 */
package app.health;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.canhub.cropper.CropImageView;
import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.animals.ActivationActivity;
import com.quarinor.recowgnize_livestock.ui.lineage.FamilyTreeFragment;

import callbacks.ResultCallback;
import cancel.OnCancelListener;
import compat.CompatBuilder;
import contentinfo.ContentInfoCompatBuilder;
import contentinfo.ContentInfoCompatBuilderImpl;
import contentinfo.InputConnectionHelper;
import contentinfo.InputContentInfoHolder;
import crop.CropImageActivity;
import crop.CropRequestState;
import fragment.FragmentOperation;
import inputmethod.InputContentInfoImpl;
import result.ActivityResult;
import widget.InputView;

public final class CallbackAdapter implements ResultCallback, OnCancelListener, ActivityResultCallback<Object>, OnRefreshListener,
        Response.ErrorListener {
    /**
     * Depending on the role, this is a CropRequestState, FamilyTreeFragment, InputView,
     * FragmentOperation or ActivationActivity.
     */
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        CropRequestState state = (CropRequestState) this.target;
        ActivityResult result = (ActivityResult) obj;
        CropImageActivity activity = (CropImageActivity) ((CompatBuilder) state.activityHolder).host;
        // -1 is Activity.RESULT_OK. Any other code closes the crop screen with result 0
        // (RESULT_CANCELED).
        if (result.resultCode == -1) {
            Intent data = result.data;
            Uri uri;
            // The URI in the returned intent comes first; when there is none, the URI stored
            // earlier in the request state is used.
            if (data == null || (uri = data.getData()) == null) {
                uri = (Uri) state.pendingUri;
            }
            // With no image from either source there is nothing to crop, so the screen closes as
            // cancelled.
            if (uri == null) {
                activity.setResult(0);
                activity.finish();
                return;
            }
            // The URI is kept on the activity, and it is loaded asynchronously into the crop view
            // only if that view exists.
            activity.cropImageUri = uri;
            CropImageView view = activity.cropImageView;
            if (view != null) {
                view.setImageUriAsync(uri);
            }
            return;
        }
        activity.setResult(0);
        activity.finish();
    }

    @Override
    public void onRefresh() {
        FamilyTreeFragment fragment = (FamilyTreeFragment) this.target;
        fragment.loadFamilyTree();
        // The refresh indicator is switched off as soon as loadFamilyTree returns.
        fragment.binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Wraps content committed by an input method as a ClipData payload and passes it to the target
     * InputView. Returns false if the permission request fails; otherwise returns true only when
     * InputConnectionHelper.performReceiveContent returns null.
     */
    public boolean onCommitContent(InputContentInfoHolder info, int flags, Bundle extras) {
        InputView view = (InputView) this.target;
        int sdk = Build.VERSION.SDK_INT;
        // Grant read access to the committed content before handing it on
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoImpl) info.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // When the permission request fails, the content is rejected and false goes back
                // to the caller.
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentInfoImpl) info.impl).getInputContentInfo();
            // The caller's bundle is copied rather than written into; a null bundle becomes a new,
            // empty one.
            if (extras == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoImpl impl = (InputContentInfoImpl) info.impl;
        // The clip holds one item, the content URI, labelled with the content's description.
        ClipData clip = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoCompatBuilder builder;
        // API 31 and above use CompatBuilder, and older versions use the plain implementation;
        // either way the builder gets the clip and source 2, then the link URI and the extras.
        if (sdk >= 31) {
            builder = new CompatBuilder(clip, 2);
        } else {
            ContentInfoCompatBuilderImpl builderImpl = new ContentInfoCompatBuilderImpl();
            builder = builderImpl;
            builderImpl.clip = clip;
            builderImpl.source = 2;
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(extras);
        return InputConnectionHelper.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public void onCancel() {
        ((FragmentOperation) this.target).cancel();
    }

    /**
     * An ActivationRequest failed or was refused (target is the ActivationActivity): the refusal
     * shows on the key field, the progress bar goes and the button can be pressed again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ActivationActivity activity = (ActivationActivity) this.target;
        activity.keyLayout.setError(activity.getString(R.string.activation_refused));
        activity.progressBar.setVisibility(View.GONE);
        activity.activateButton.setEnabled(true);
    }
}
