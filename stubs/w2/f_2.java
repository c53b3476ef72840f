// Stands for com.google.android.material.bottomsheet.BottomSheetDialogFragment under its short name, with the hooks of g1.v_2.
package w2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class f_2 extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return z(inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        A();
    }

    public View z(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void A() {
    }

    public final Context P() {
        return requireContext();
    }

    public final Context i() {
        return getContext();
    }

    public final String m(int resId) {
        return getString(resId);
    }

    public final String n(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final void W() {
        dismiss();
    }
}
