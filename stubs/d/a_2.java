// Stands for the activity-result contracts under one short name: 0 ActivityResultContracts.GetContent,
// 2 ActivityResultContracts.RequestPermission, 6 the cropper's CropImageContract (input o2.q_2, result o2.u_2).
package d;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageView;

import o2.q_2;
import o2.u_2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 extends ActivityResultContract<Object, Object> {
    public final int kind;
    public final ActivityResultContract contract;

    public a_2(int kind) {
        this.kind = kind;
        // Any kind other than 0 or 2 gets CropImageContract, so kinds 1 or 3 would also crop
        // rather than fail.
        contract = kind == 0 ? new ActivityResultContracts.GetContent()
                : kind == 2 ? new ActivityResultContracts.RequestPermission() : new CropImageContract();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, real(input));
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        Object result = contract.parseResult(resultCode, intent);
        return kind == 6 ? new u_2((CropImageView.CropResult) result) : result;
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, real(input));
    }

    // A q_2 input is unwrapped to its field a before it reaches the real contract; any other input
    // passes as given.
    private static Object real(Object input) {
        return input instanceof q_2 ? ((q_2) input).a : input;
    }
}
