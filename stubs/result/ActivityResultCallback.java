// Stands for androidx.activity.result.ActivityResultCallback under its short name.
package result;

public interface ActivityResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {}
