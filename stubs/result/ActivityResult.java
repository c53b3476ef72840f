// Stands for androidx.activity.result.ActivityResult's fields (private there); no job reaches it.
package result;

import android.content.Intent;

public class ActivityResult {
    public int resultCode;
    public Intent data;
}
