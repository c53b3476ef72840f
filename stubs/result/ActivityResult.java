// Stands for androidx.activity.result.ActivityResult's fields (private there); nothing the app does reaches it.
package result;

import android.content.Intent;

public class ActivityResult {
    public int resultCode;
    public Intent data;
}
