// Stands for androidx.fragment.app.Fragment under its short name: the real lifecycle calls the short hooks.
package g1;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import g.l_2;

public class v_2 extends Fragment {
    /** Mirrors mCalled; the real super calls are made here, so setting it changes nothing. */
    public boolean E;
    /** The arguments, read before x runs. */
    public Bundle f, arguments;
    /** Has-menu flag: set in x, it turns the options menu on. */
    public boolean C;
    /** Cached inflaters. */
    public LayoutInflater L, layoutInflater;
    /** The view while it exists (mView). */
    public View G;
    /** The host, whose p is the activity. */
    public Host t;

    public static final class Host {
        public final FragmentActivity p;

        Host(FragmentActivity p) {
            this.p = p;
        }
    }

    // Real lifecycle -> short hooks

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        t = new Host(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f = arguments = getArguments();
        x(savedInstanceState);
        if (C) setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        G = view;
        onViewCreated(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        G();
    }

    @Override
    public void onPause() {
        super.onPause();
        F();
    }

    @Override
    public void onStop() {
        super.onStop();
        J();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        H(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        A();
        G = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        v(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        y(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return E(item);
    }

    // Hooks, under their real names for the subclasses that use those

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return z(inflater, container);
    }

    public void onViewCreated(View view) {
        K(view);
    }

    // Short hooks

    public void x(Bundle savedInstanceState) {
        E = true;
    }

    public View z(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void K(View view) {
    }

    public void G() {
        E = true;
    }

    public void F() {
        E = true;
    }

    public void J() {
        E = true;
    }

    public void H(Bundle outState) {
    }

    public void A() {
        E = true;
    }

    public void v(int requestCode, int resultCode, Intent data) {
    }

    public void y(Menu menu) {
    }

    public boolean E(MenuItem item) {
        return false;
    }

    // Short calls

    public final Context P() {
        return requireContext();
    }

    public final View Q() {
        return requireView();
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

    public final String n(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final LifecycleOwner o() {
        return getViewLifecycleOwner();
    }

    public final boolean r() {
        return isAdded();
    }

    public final boolean s() {
        return isHidden();
    }

    public final FragmentManager h() {
        return getParentFragmentManager();
    }

    public final LayoutInflater C(Bundle savedInstanceState) {
        return onGetLayoutInflater(savedInstanceState);
    }
}
