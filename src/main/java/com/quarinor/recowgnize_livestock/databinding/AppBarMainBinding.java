/*
 * Binds the app bar included in the main activity: bind takes the included root, which must be a
 * CoordinatorLayout, and finds the FAB and toolbar inside it.
 */
package com.quarinor.recowgnize_livestock.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarinor.recowgnize_livestock.R;

/**
 * View binding of app_bar_main: the toolbar and the FAB.
 */
public final class AppBarMainBinding {
    public final CoordinatorLayout rootView;
    public final FloatingActionButton fab;
    public final Toolbar toolbar;

    private AppBarMainBinding(CoordinatorLayout rootView, FloatingActionButton fab, Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The FAB has id fab, the same id ScrollHandler looks up from a list's root view to hide and
     * show it.
     */
    public static AppBarMainBinding bind(View view) {
        return new AppBarMainBinding((CoordinatorLayout) view, view.findViewById(R.id.fab), view.findViewById(R.id.toolbar));
    }
}
