// Stands for the cropper activity's pick-image result state (internal, R8-merged); nothing the app does reaches it.
package crop;

public class CropRequestState {
    public Object activityHolder;
    public Object pendingUri;
}
