// Stands for androidx.fragment's SpecialEffectsController.Operation (internal); no job reaches it.
package fragment;

public class FragmentOperation {
    public void cancel() {}
}
