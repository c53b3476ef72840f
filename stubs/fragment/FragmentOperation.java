// Stands for androidx.fragment's SpecialEffectsController.Operation (internal); nothing the app does reaches it.
package fragment;

public class FragmentOperation {
    public void cancel() {}
}
