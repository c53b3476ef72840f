// Stands for androidx.activity.result.ActivityResultCallback under its short name; a = onActivityResult.
package c;

import androidx.activity.result.ActivityResultCallback;

public interface b_2 extends ActivityResultCallback<Object> {
    void a(Object result);

    @Override
    default void onActivityResult(Object result) {
        a(result);
    }
}
