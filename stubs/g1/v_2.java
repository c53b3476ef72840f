// Stands for androidx.fragment.app.Fragment under its short name: the real lifecycle calls the short hooks.
// Only SettingsFragment still uses it: its activation-button code (left unchanged) and e4.ClickListener call P().
package g1;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import g.l_2;

public class v_2 extends Fragment {
    /** Mirrors mCalled; the real super calls are made here, so setting it changes nothing. */
    public boolean E;

    // Real lifecycle -> short hooks

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return z(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        K(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        G();
    }

    @Override
    public void onStop() {
        super.onStop();
        J();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        A();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        v(requestCode, resultCode, data);
    }

    // Short hooks

    public View z(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void K(View view) {
    }

    public void G() {
        E = true;
    }

    public void J() {
        E = true;
    }

    public void A() {
        E = true;
    }

    public void v(int requestCode, int resultCode, Intent data) {
    }

    // Short calls

    public final Context P() {
        return requireContext();
    }

    public final l_2 O() {
        return (l_2) requireActivity();
    }

    public final l_2 g() {
        return (l_2) getActivity();
    }

    public final Context i() {
        return getContext();
    }

    public final Resources l() {
        return getResources();
    }

    public final String m(int resId) {
        return getString(resId);
    }
}
